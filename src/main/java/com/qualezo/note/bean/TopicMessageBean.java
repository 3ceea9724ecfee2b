/*
 * Carries a serializable topic message with a message type, topic type and subject, question text,
 * an image with its thumbnail and size, and an id. The width and height getters parse the stored
 * strings, round them and return whole numbers as strings, with "0" for null or empty input.
 * getTopic returns "" for missing text and otherwise widens every "width:25%" style to
 * "width:100%". The other getters return raw fields that may be null.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import com.qualezo.note.util.NumberUtil;

import java.io.Serializable;

public class TopicMessageBean implements Serializable {
    private int type;//消息类型
    private String topicType;
    private String topic;
    private String topicSubject;
    private String topicImage;
    private String topicImageThumbnail;
    private String topicImageWidth;
    private String topicImageHeight;
    private String id;

    /**
     * If the stored width parses as 150.4, Math.round gives 150 and the getter returns "150".
     * Because the result is always an integer string, callers can parse it as an int.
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

    /**
     * Height follows the same rule: round the parsed value, or return "0" when the field has no
     * text.
     */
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

    public String getTopicImage() {
        return topicImage;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }

    public String getTopicImageThumbnail() {
        return topicImageThumbnail;
    }

    public void setTopicImageThumbnail(String topicImageThumbnail) {
        this.topicImageThumbnail = topicImageThumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The rewrite happens on every call and is not saved, so setTopic followed by getTopic can
     * return text that differs from what was set.
     */
    public String getTopic() {
        return TextUtils.isEmpty(topic) ? "" : topic.replace("width:25%", "width:100%");
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
