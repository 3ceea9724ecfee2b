package com.qualezo.note.bean.request;

import com.qualezo.note.bean.BaseBean;

import java.util.List;

/**
 * The data ids of the strokes to fetch again; empty when the local copy is current.
 */
public class PointCodeDataIdRespBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // Not defaulted, so it may be null; check before iterating.
        return data;
    }

    public static class DataBean {
        private long dataId;

        public long getDataId() {
            return dataId;
        }
    }
}
