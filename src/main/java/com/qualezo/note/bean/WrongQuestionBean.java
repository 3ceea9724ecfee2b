/*
 * Holds volumes read from JSON as a list of DataBean entries. Each entry has a name, subject,
 * grade, creation date, PDF path, type and a list of TopicBean questions. getData and getTopicList
 * fall back to new empty lists, while most other getters return stored values that may be null.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WrongQuestionBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class TopicBean implements Serializable {

        private String id;
        private String dry;
        private String topicSort;

        public String getId() {
            return id;
        }

        public String getDry() {
            // Returns "" for null or empty text. Otherwise it replaces every occurrence of
            // width:25% with width:100%, so style="width:25%" becomes style="width:100%", and
            // other widths are left unchanged.
            return TextUtils.isEmpty(dry) ? "" : dry.replace("width:25%", "width:100%");
        }

        public String getTopicSort() {
            return topicSort;
        }
    }

    public static class DataBean implements Serializable {

        private String volumeName;
        private String subjectName;
        private String createDate;
        private String pdfPath;
        private String gradeName;
        private int type;
        /**
         * Fills id from the JSON key volumeId.
         */
        @SerializedName("volumeId")
        private String id;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Declared among the methods; getTopicList returns a new, unstored empty list while this
         * is null.
         */
        private ArrayList<TopicBean> topicList;

        public String getVolumeName() {
            return volumeName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setVolumeName(String volumeName) {
            this.volumeName = volumeName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPdfPath() {
            return pdfPath;
        }

        public void setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public ArrayList<TopicBean> getTopicList() {
            return topicList == null ? new ArrayList<>() : topicList;
        }

        public DataBean() {
        }

        /**
         * Sets only id, leaving the other fields null and type at 0.
         */
        public DataBean(String id) {
            this.id = id;
        }
    }
}
