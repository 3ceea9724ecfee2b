/*
 * Holds a parsed response with a message, a numeric code and a list of page records, each a
 * DataBean. Callers read through getters that turn null strings into empty ones and a null list
 * into a new empty list, so absent fields do not come back as null there. A few DataBean fields
 * can be changed after parsing through setters. getReportUrl chooses between the stored report
 * address and a fixed fallback.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NoteCloudBookBean {

    private String message;
    private int code;

    /**
     * Stays null when the response has no list; getData then returns a new empty ArrayList on
     * every call, so items added to that returned list are not kept in this bean.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message==null?"":message;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data == null? new ArrayList<>(): data;
    }

    public static class DataBean {
        /**
         * specialBook：特殊类型本子
         * <p>
         * isCollection : 0 //0，未收藏，1收藏
         * isSubmit : 0  // 是否重做
         * pageId : 20190713000040 //页码
         * type : 0  // 0.默认 1.cloudPage 2.任务 3.作业 4.重做任务  5.重做作业'
         * writeIcon : // 任务的作答的wirteUrl
         * exercisePage : // 任务的作答的第几页
         * shrinkIcon :  // 任务的缩略图
         * id : 201907130000402 // 标识符
         * isWrite : false //是否有笔记
         * isBookmark : 0 //是否加书签
         * scoreUrl : 批改报告url
         */

        private int isCollection;
        /**
         * Flag fields such as isSubmit, isCorrecting and isBookmark are ints, not booleans, so
         * callers compare them by number.
         */
        private int isSubmit;
        private String pageId;
        private int type;
        private int pageTotalNum;
        private int isCorrecting;
        private String writeIcon;
        private int exercisePage;
        private String shrinkIcon;
        private String id;
        private long modify_date;
        private boolean isWrite;
        private String taskId;
        private int isBookmark;
        private boolean specialBook;
        private boolean isSubmitResult;
        private String scoreUrl;//批改报告地址

        public int getIsCollection() {
            return isCollection;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public String getPageId() {
            return pageId == null ? "" : pageId;
        }

        public int getType() {
            return type;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public int getIsCorrecting() {
            return isCorrecting;
        }


        public String getWriteIcon() {
            return writeIcon == null ? "" : writeIcon;
        }

        public int getExercisePage() {
            return exercisePage;
        }

        public String getShrinkIcon() {
            return shrinkIcon == null ? "" : shrinkIcon;
        }

        /**
         * Only shrinkIcon, isBookmark and isSubmitResult have setters in DataBean; every other
         * field can only be read here.
         */
        public void setShrinkIcon(String shrinkIcon) {
            this.shrinkIcon = shrinkIcon;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public long getModify_date() {
            return modify_date;
        }

        public boolean isWrite() {
            return isWrite;
        }

        public String getTaskId() {
            return taskId == null ? "" : taskId;
        }

        public int getIsBookmark() {
            return isBookmark;
        }

        public void setIsBookmark(int isBookmark) {
            this.isBookmark = isBookmark;
        }

        public boolean isSpecialBook() {
            return specialBook;
        }

        public boolean isSubmitResult() {
            return isSubmitResult;
        }

        public void setSubmitResult(boolean submitResult) {
            isSubmitResult = submitResult;
        }

        // 没有有效的批改报告地址时使用默认登录页
        public String getReportUrl() {
            // Returns scoreUrl itself only when Utils.isWebUrl accepts it; any other value yields
            // the fixed login address.
            return Utils.isWebUrl(scoreUrl) ? scoreUrl : "http://report.example/login.aspx";
        }

        @Override
        public String toString() {
            // Built from the raw fields, not the getters, so a missing string prints as null
            // rather than empty; specialBook, isSubmitResult and scoreUrl are not included.
            return "DataBean{" +
                    "isCollection=" + isCollection +
                    ", isSubmit=" + isSubmit +
                    ", pageId='" + pageId + '\'' +
                    ", type=" + type +
                    ", pageTotalNum=" + pageTotalNum +
                    ", isCorrecting=" + isCorrecting +
                    ", writeIcon='" + writeIcon + '\'' +
                    ", exercisePage=" + exercisePage +
                    ", shrinkIcon='" + shrinkIcon + '\'' +
                    ", id='" + id + '\'' +
                    ", modify_date=" + modify_date +
                    ", isWrite=" + isWrite +
                    ", taskId='" + taskId + '\'' +
                    ", isBookmark=" + isBookmark +
                    '}';
        }
    }
}
