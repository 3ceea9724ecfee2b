/*
 * Reads a reply response whose data carries a voiceUrl and an imgUrl. getData falls back to a new
 * empty DataBean, whose getters then return null.
 */
package com.qualezo.note.bean;

public class WriteReplyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        private String voiceUrl;
        private String imgUrl;

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
