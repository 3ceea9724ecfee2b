/*
 * Carries a serializable topic-answer message: subject and type, title, question text, question
 * and answer images with their sizes, a thumbnail, the sender id and an int message type. Image
 * sizes are kept as the strings that were set and normalised only on read, where each size getter
 * rounds them to whole numbers. The topic getter rewrites one inline width style before returning
 * the text. All other getters return fields exactly as stored, so they may be null.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import com.qualezo.note.util.NumberUtil;

import java.io.Serializable;

public class TopicAnswerMessageBean implements Serializable {
    private String id;
    private String topicType;//题目类型
    private String sendUserId;//发送者
    private String topicSubject;//题目科目
    private String name;//标题
    private String topic;//题干
    private String topicImage;//题目图片
    private String topicImageWidth;//题目图片宽
    private String topicImageHeight;//题目图片高
    private String answerImage;//答案图片
    private String answerImageWidth;//答案图片宽
    private String answerImageHeight;//答案图片高
    private String topicImageThumbnail;
    private int type;//消息类型

    /**
     * Sizes may arrive as decimal text; if NumberUtil.parseFloat yields 320.6, Math.round gives
     * 321 and "321" is returned. A null or empty field skips parsing and returns "0".
     */
    public String getTopicImageWidth() {
        int w = 0;
        if (!TextUtils.isEmpty(topicImageWidth))
            w = Math.round(NumberUtil.parseFloat(topicImageWidth));
        return "" + w;
    }

    public void setTopicImageWidth(String topicImageWidth) {
        this.topicImageWidth = topicImageWidth;
    }

    public String getTopicImageHeight() {
        int h = 0;
        if (!TextUtils.isEmpty(topicImageHeight))
            h = Math.round(NumberUtil.parseFloat(topicImageHeight));
        return "" + h;
    }

    public void setTopicImageHeight(String topicImageHeight) {
        this.topicImageHeight = topicImageHeight;
    }

    public String getTopicSubject() {
        return topicSubject;
    }

    public void setTopicSubject(String topicSubject) {
        this.topicSubject = topicSubject;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    /**
     * The answer image sizes follow the same rule as the topic image sizes: round the parsed
     * value, or return "0" when the field is null or empty.
     */
    public String getAnswerImageWidth() {
        int w = 0;
        if (!TextUtils.isEmpty(answerImageWidth))
            w = Math.round(NumberUtil.parseFloat(answerImageWidth));
        return "" + w;
    }

    public void setAnswerImageWidth(String answerImageWidth) {
        this.answerImageWidth = answerImageWidth;
    }

    public String getAnswerImageHeight() {
        int h = 0;
        if (!TextUtils.isEmpty(answerImageHeight))
            h = Math.round(NumberUtil.parseFloat(answerImageHeight));
        return "" + h;
    }

    public void setAnswerImageHeight(String answerImageHeight) {
        this.answerImageHeight = answerImageHeight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicImageThumbnail() {
        return topicImageThumbnail;
    }

    public void setTopicImageThumbnail(String topicImageThumbnail) {
        this.topicImageThumbnail = topicImageThumbnail;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopic() {
        // String.replace changes every "width:25%" in the text to "width:100%", so embedded
        // content is widened on each read while the stored text keeps its original form. A null or
        // empty topic returns "" rather than null.
        return TextUtils.isEmpty(topic) ? "" : topic.replace("width:25%", "width:100%");
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
