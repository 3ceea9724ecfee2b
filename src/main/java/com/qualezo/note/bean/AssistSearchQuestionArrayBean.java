/*
 * Page list that Gson fills from the "page_list" key, together with a request id. getList returns
 * a new empty list instead of null, so callers can loop over it without a null check.
 */
package com.qualezo.note.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssistSearchQuestionArrayBean {

    private String requestId;

    @SerializedName(value = "page_list")
    private List<AssistSearchQuestionBean> list;

    public String getRequestId() {
        return requestId;
    }

    public List<AssistSearchQuestionBean> getList() {
        if (list == null)
            return new ArrayList<>();
        return list;
    }
}
