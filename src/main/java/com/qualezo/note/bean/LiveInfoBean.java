/*
 * Holds the details of one live session: title, start time, cover, lecturer, two introductions and
 * a state code. Only the data getter and the lecturer getter alter what they return; the rest pass
 * their fields through unchanged.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

public class LiveInfoBean extends BaseBean{

    private DataBean data;

    /**
     * When data is absent a new DataBean is returned on every call, with all text null and state
     * 0, so setters called on it are lost.
     */
    public DataBean getData() {
        return data==null?new DataBean():data;
    }

    public static class DataBean {

        private String liveTitle;
        private String liveStartTime;
        private String liveCover;
        private String liveLecturer;
        private String liveIntroduct;
        private String liveLecturerIntroduct;
        /**
         * Defaults to 0 when absent from the data.
         */
        private int state;

        public String getLiveCover() {
            return liveCover;
        }

        public void setLiveCover(String liveCover) {
            this.liveCover = liveCover;
        }

        /**
         * Routed through StringUtil.replaceBlank, unlike the other text getters, which may return
         * null.
         */
        public String getLiveLecturer() {
            return StringUtil.replaceBlank(liveLecturer);
        }

        public void setLiveLecturer(String liveLecturer) {
            this.liveLecturer = liveLecturer;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getLiveIntroduct() {
            return liveIntroduct;
        }

        public void setLiveIntroduct(String liveIntroduct) {
            this.liveIntroduct = liveIntroduct;
        }

        public String getLiveLecturerIntroduct() {
            return liveLecturerIntroduct;
        }

        public void setLiveLecturerIntroduct(String liveLecturerIntroduct) {
            this.liveLecturerIntroduct = liveLecturerIntroduct;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
