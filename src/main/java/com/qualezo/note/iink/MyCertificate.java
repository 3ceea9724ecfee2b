package com.qualezo.note.iink;

/**
 * The recognition engine's certificate. None is shipped: the engine's own licence check refuses
 * what this gives.
 */
public class MyCertificate {

    public static byte[] getBytes() {
        // A new zero-length array on every call.
        return new byte[0];
    }
}
