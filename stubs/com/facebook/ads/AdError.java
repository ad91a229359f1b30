package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's load error; see standin.StandIn. Its callers don't
 * read it.
 */
public class AdError {
}
