/*
 * Carries a serializable topic-correcting message. It has the topic fields of an answer message,
 * plus the correcting teacher's name and photo, an int correction result and a list of voice
 * corrections. Image widths and heights are stored as strings and rounded to whole-number strings
 * when read, giving "0" for null or empty. The topic getter returns the text with "width:25%"
 * widened to "width:100%". All other getters, including the voice list, return what was stored, so
 * they may be null.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import com.qualezo.note.util.NumberUtil;

import java.io.Serializable;
import java.util.List;

public class TopicCorrectingMessageBean implements Serializable {
    private String id;
    private String topicType;//题目类型
    /**
     * A plain int that reads as 0 until it is set; the class gives the values no meaning.
     */
    private int correctResult;//批改结果
    private String correctName;//老师姓名
    private String correctPhoto;//老师头像
    private String topicSubject;//题目科目
    private String name;//标题
    private String topic;//题干
    private String topicImage;//题目图片
    private String topicImageThumbnail;
    private String answerImage;//答案图片
    private String topicImageWidth;//题目图片宽
    private String topicImageHeight;//题目图片高
    private String answerImageWidth;//答案图片宽
    private String answerImageHeight;//答案图片高
    /**
     * Unlike the list getters in the wrapper beans, getVoiceList hands back this field as is, so
     * callers must handle null. Changes made through the returned list also change this bean.
     */
    private List<VoiceCorrectionBean> voiceList;
    private int type;//消息类型

    /**
     * A value that NumberUtil.parseFloat reads as 99.5 rounds to 100 and returns "100". Null or
     * empty text never reaches the parser and gives "0".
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

    public String getCorrectPhoto() {
        return correctPhoto;
    }

    public void setCorrectPhoto(String correctPhoto) {
        this.correctPhoto = correctPhoto;
    }

    public String getCorrectName() {
        return correctName;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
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
     * Answer image dimensions use the same parse, round and "0" fallback as the topic image
     * dimensions above.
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

    public List<VoiceCorrectionBean> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceCorrectionBean> voiceList) {
        this.voiceList = voiceList;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every occurrence of the width style is replaced, not just the first; an empty or null topic
     * yields "".
     */
    public String getTopic() {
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

    public int getCorrectResult() {
        return correctResult;
    }

    public void setCorrectResult(int correctResult) {
        this.correctResult = correctResult;
    }

    /**
     * Each voice correction keeps an id, x and y coordinates, a voice value and a voice time, all
     * as unparsed strings with plain accessors. It is Serializable so that list entries can travel
     * with the parent bean.
     */
    public static class VoiceCorrectionBean implements Serializable {
        private String voiceId;
        private String coordinateX;
        private String coordinateY;
        private String voice;
        private String voiceTime;

        public String getVoiceId() {
            return voiceId;
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }

        public String getCoordinateX() {
            return coordinateX;
        }

        public void setCoordinateX(String coordinateX) {
            this.coordinateX = coordinateX;
        }

        public String getCoordinateY() {
            return coordinateY;
        }

        public void setCoordinateY(String coordinateY) {
            this.coordinateY = coordinateY;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }
    }
}
