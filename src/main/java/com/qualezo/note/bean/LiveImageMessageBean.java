/*
 * Carries a live-session chat message: lecturer, title, image, start time, an end flag and an
 * ExtraBean of stream parameters. Only the lecturer getter alters its value, passing it through
 * StringUtil.replaceBlank; every other getter returns the stored field unchanged, so nulls reach
 * the caller.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

public class LiveImageMessageBean {
    private String msgLecturer;//讲师
    private String msgTitle;//标题
    private String msgImageUrl;//图片地址
    /**
     * Start time is held as text, so ordering or comparing sessions needs parsing by the caller.
     */
    private String msgStartDate;//开始时间
    /**
     * May be null when no stream parameters were set; callers should check before reading its
     * fields.
     */
    private ExtraBean msgVideoPar;//视频拉流地址

    /**
     * A primitive, so an unset value reads as false, meaning not ended.
     */
    private boolean msgIsEnd;//是否结束

    public String getMsgImageUrl() {
        return msgImageUrl;
    }

    public void setMsgImageUrl(String msgImageUrl) {
        this.msgImageUrl = msgImageUrl;
    }

    public boolean isMsgIsEnd() {
        return msgIsEnd;
    }

    public void setMsgIsEnd(boolean msgIsEnd) {
        this.msgIsEnd = msgIsEnd;
    }

    public String getMsgLecturer() {
        return StringUtil.replaceBlank(msgLecturer);
    }

    public void setMsgLecturer(String msgLecturer) {
        this.msgLecturer = msgLecturer;
    }

    public String getMsgStartDate() {
        return msgStartDate;
    }

    public void setMsgStartDate(String msgStartDate) {
        this.msgStartDate = msgStartDate;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public ExtraBean getMsgVideoPar() {
        return msgVideoPar;
    }

    public void setMsgVideoPar(ExtraBean msgVideoPar) {
        this.msgVideoPar = msgVideoPar;
    }

    /**
     * Groups the parameters for pulling the live stream: access credentials and token, app and
     * stream names, domain, region, a stream URL and the live id. The getters and setters are
     * plain and apply no defaults, so any absent field is null.
     */
    public static class ExtraBean {

        private String securityToken;
        private String accessKeyId;
        private String app;
        private String accessKeySecret;
        private String stream;
        /**
         * The field and its accessors share the spelling voideUrl; renaming one without the others
         * breaks the pairing.
         */
        private String voideUrl;
        private String domain;
        private String region;
        private String liveId;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getVoideUrl() {
            return voideUrl;
        }

        public void setVoideUrl(String voideUrl) {
            this.voideUrl = voideUrl;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }
    }
}
