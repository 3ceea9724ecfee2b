package com.qualezo.note.net;

/**
 * How a request is sent: GET with the params as a query string, a JSON body (POST or DELETE), or a
 * multipart form with files.
 */
public enum RequestMethod {
    GET,
    /**
     * POST_JSON is the default method of a new RequestParams.
     */
    POST_JSON,
    POST_FILE,
    DELETE_JSON
}
