/*
 * Wraps a list of video records on top of BaseBean, each with a browse time, name and video
 * address; every getter turns null into an empty string or a new empty list.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取双师系统微课列表
 */

public class NoteTeaMaterialBean extends BaseBean{

    
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        /**
         * browseTime : 2021-05-07 07:02:45
         * videoName : 课件5
         * bookVideo : http://video.example/lesson5
         */

        private String browseTime;
        private String videoName;
        private String bookVideo;

        public String getBrowseTime() {
            // Returned as the raw text it arrived with; no date parsing happens here.
            return browseTime==null?"":browseTime;
        }

        public String getVideoName() {
            return videoName==null?"":videoName;
        }

        public String getBookVideo() {
            return bookVideo==null?"":bookVideo;
        }
    }
}
