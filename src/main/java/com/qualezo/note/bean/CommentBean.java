/*
 * Response model for a list of submitted task records with page counts, correction and read flags,
 * a submit date and time, a thumbnail and a group name. getData gives a new empty list when data
 * is absent. Gson reads the JSON key status into type. Names go through StringUtil.replaceBlank,
 * and the other string getters map null to "".
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentBean extends BaseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public static class DataBean implements Serializable {

        private int taskId;
        private String userName;
        /**
         * Page numbers are kept as strings, so parse them before comparing them or doing
         * arithmetic.
         */
        private String currentPage;
        private String totalPage;
        private int isCorrecting;
        /**
         * The getter is getType but the JSON key is status, so the field can be renamed as long as
         * the annotation stays.
         */
        @SerializedName("status")
        private int type;
        private String submitDate;
        private String submitTime;
        private int isRead;
        private String shrinkIcon;
        private String groupName;

        public int getTaskId() {
            return taskId;
        }

        /**
         * userName may be null and is handed unchecked to StringUtil.replaceBlank.
         */
        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public String getCurrentPage() {
            if (currentPage == null) {
                return "";
            }
            return currentPage;
        }

        public String getTotalPage() {
            if (totalPage == null) {
                return "";
            }
            return totalPage;
        }

        public int getIsCorrecting() {
            return isCorrecting;
        }

        public String getSubmitDate() {
            if (submitDate == null) {
                return "";
            }
            return submitDate;
        }

        public String getSubmitTime() {
            if (submitTime == null) {
                return "";
            }
            return submitTime;
        }

        public String getShrinkIcon() {
            if (shrinkIcon == null) {
                return "";
            }
            return shrinkIcon;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * The only setter in DataBean, so isRead is the one value callers can change after
         * parsing.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getType() {
            return type;
        }

        public String getGroupName() {
            if (groupName == null) {
                return "";
            }
            return groupName;
        }

    }
}
