package com.qualezo.note.net;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the app's server, built step by step and sent by request().
 */
public class RequestParams {

    private String url;
    /**
     * Used unless setMethod is called. The base server is BASE_APP_API unless setBaseUrlType
     * changes it.
     */
    private RequestMethod method = RequestMethod.POST_JSON;
    private RequestBaseUrl baseUrlType = RequestBaseUrl.BASE_APP_API;
    /**
     * Insertion order is kept, so params go out in the order added. A repeated key keeps its first
     * place but takes the last value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * A list rather than a map, so one key can carry several files, sent in the order added.
     */
    private final List<Map.Entry<String, File>> files = new ArrayList<>();
    private Object paramsClass;
    private String tag;
    private Class<?> responseClass;
    private IResponseView responseView;

    /** A path under the base address, with its own query string if any. */
    public RequestParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestParams setMethod(RequestMethod method) {
        this.method = method;
        return this;
    }

    public RequestParams setBaseUrlType(RequestBaseUrl baseUrlType) {
        this.baseUrlType = baseUrlType;
        return this;
    }

    /** A value keeps its JSON type: numbers stay numbers. */
    public RequestParams addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** A file part of a POST_FILE request; a key may repeat. */
    public RequestParams addParamFiles(String key, File file) {
        files.add(new AbstractMap.SimpleEntry<>(key, file));
        return this;
    }

    /** Marks a file key as repeating; every file part is kept in order, so each one under it is sent. */
    public RequestParams setRepeatsFileParamsName(String key) {
        return this;
    }

    /** The whole bean becomes the JSON body. */
    public RequestParams addParamsClass(Object bean) {
        this.paramsClass = bean;
        return this;
    }

    /** Marks the request while it runs, see OkHttpRequest.requestIsRunning. */
    public RequestParams addTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** The class the whole reply is parsed into. */
    public RequestParams setOnResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public RequestParams setOnResponse(IResponseView responseView) {
        this.responseView = responseView;
        return this;
    }

    public void request() {
        // Hands the whole object over. The getters below are package-private so that only this
        // package reads them.
        OkHttpRequest.request(this);
    }

    String getUrl() {
        // The path is appended as is, with no separator added, and the base is read at this
        // moment. A null url gives the base followed by the text "null".
        return baseUrlType.getBaseUrl() + url;
    }

    RequestMethod getMethod() {
        return method;
    }

    Map<String, Object> getParams() {
        return params;
    }

    List<Map.Entry<String, File>> getFiles() {
        return files;
    }

    Object getParamsClass() {
        return paramsClass;
    }

    String getTag() {
        return tag;
    }

    Class<?> getResponseClass() {
        return responseClass;
    }

    IResponseView getResponseView() {
        return responseView;
    }
}
