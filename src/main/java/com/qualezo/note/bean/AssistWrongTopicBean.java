/*
 * Response listing wrong-question records, each with ids, subject, HTML title and creation date.
 * getData turns a missing list into a new empty one.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AssistWrongTopicBean extends BaseBean {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        if (data == null)
            return new ArrayList<>();
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String subject;
        private String questId;
        private String questTitle;
        private String studentId;
        private String createDate;

        /**
         * Builds a record that carries only a question id; every other field stays null, so
         * getQuestTitle returns "" for it.
         */
        public DataBean(String questId) {
            this.questId = questId;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getQuestId() {
            return questId;
        }

        public String getSubject() {
            return subject;
        }

        public String getId() {
            return id;
        }

        public String getQuestTitle() {
            if (TextUtils.isEmpty(questTitle))
                return "";
            // Widens each "width:25%" in the title markup to "width:100%".
            return questTitle.replace("width:25%", "width:100%");
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
