/*
 * Stand-in for Facebook Audience Network's load error; see standin.StandIn. Its callers don't
 * read it.
 */

package com.facebook.ads;

public class AdError {
}
