package com.mj.jni;

/**
 * Calls into the game's native library, which implements them.
 */
public class NativeInterface {

    /**
     * Hands the result of a request back to native code; pageId, orderId and callId are those of
     * the request.
     */
    public static native void javaResult(int pageId, int orderId, int callId, int result);
}
