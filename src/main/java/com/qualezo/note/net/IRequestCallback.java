package com.qualezo.note.net;

/**
 * Raw answer of a NetUtils request, delivered once on the main thread. The caller reads the code
 * of the reply itself.
 */
public interface IRequestCallback {

    /** Any 2xx reply, with its body. */
    void onSuccess(String body);

    /** A reply with another HTTP status: a readable message, then the body. */
    void onError(String message, String body);

    /** The server could not be reached. */
    void onFailure(Throwable t);
}
