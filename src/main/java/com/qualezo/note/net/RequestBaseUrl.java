package com.qualezo.note.net;

import com.qualezo.note.global.GlobalUrl;

/**
 * The server a request path belongs to. The address is read when the request is sent.
 */
public enum RequestBaseUrl {
    /**
     * Read from GlobalUrl on every call, so nothing here caches the address.
     */
    BASE_APP_API;

    public String getBaseUrl() {
        return GlobalUrl.BASE_URL;
    }
}
