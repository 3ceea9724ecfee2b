/*
 * Holds the image and voice-recording fields of a chat message as plain mutable strings. Every
 * getter except the remote-URL one turns a null field into an empty string, so callers can compare
 * or display those values without null checks.
 */
package com.qualezo.note.bean;

public class ImageVoiceMessageBean {
    /**
     * 网络图片地址
     */
    private String remoteUrl;
    /**
     * 本地图片地址
     */
    private String imgLocalPath;
    /**
     * 缩略图
     */
    private String thumbnailImage;
    /**
     * 网络录音地址
     */
    private String voiceUrl;
    /**
     * 本地录音地址
     */
    private String voiceLocalPath;
    /**
     * 录音时长
     */
    private String voiceTime;

    /**
     * Unlike the other getters this returns the stored value as is, so it can be null when no
     * remote address was set.
     */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getImgLocalPath() {
        return imgLocalPath == null ? "" : imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public String getThumbnailImage() {
        return thumbnailImage == null ? "" : thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getVoiceUrl() {
        return voiceUrl == null ? "" : voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath == null ? "" : voiceLocalPath;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    /**
     * Duration is kept as text, not as a number, and comes back empty when unset; any arithmetic
     * on it needs parsing by the caller.
     */
    public String getVoiceTime() {
        return voiceTime == null ? "" : voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }
}
