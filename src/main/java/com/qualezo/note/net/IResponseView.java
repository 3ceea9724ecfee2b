package com.qualezo.note.net;

/**
 * Typed answer of a request, delivered once on the main thread: onSuccess with the whole reply
 * parsed into the response class when its code is 200, else onFailure with the code and message.
 */
public abstract class IResponseView<T> {

    /**
     * Both methods do nothing by default, so a subclass overrides only what it handles.
     */
    public void onSuccess(T bean) {
    }

    public void onFailure(String code, String errorMsg) {
    }
}
