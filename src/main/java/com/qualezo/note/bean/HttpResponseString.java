/*
 * Adds a data string to the base response; getData returns null when it is unset.
 */
package com.qualezo.note.bean;

/**
 * description:服务器返回的String
 */
public class HttpResponseString extends HttpResponse {
    private String data;

    public String getData() {
        return data;
    }
}
