/*
 * Wraps a paged response. DataBean holds the counters total, size, current and pages together with
 * a list of RecordsBean entries. Each record describes a posted item, with ids for the user,
 * group, teacher, student, task, page, exercise and book, plus image dimensions, a send time,
 * topping, like and collection flags, and counts. Every class in the graph is Serializable, so a
 * whole page can be passed as one object. getData and getRecords never return null, and the record
 * string getters return "" instead of null.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WindowBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        // A missing data block yields a new DataBean whose counters are 0 and whose records list
        // reads as empty.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean implements Serializable {

        private int total;
        private int size;
        private int current;
        private int pages;
        /**
         * This field has no access modifier, so code in the same package can read or assign it
         * directly and bypass the null handling in getRecords.
         */
        List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            // The empty fallback list is created on each call and is not kept, so nothing added to
            // it is stored.
            return records == null ? new ArrayList<>() : records;
        }

    }

    /**
     * A record is read-only through its API because it has getters but no setters. String fields
     * return "" when null, the user name goes through StringUtil.replaceBlank, and int flags and
     * counts read as 0 when absent.
     */
    public static class RecordsBean implements Serializable {

        private long id;
        private String originalMsg;
        private String userIcon;
        /**
         * The width and height are stored as ints and returned unchanged, unlike the string sizes
         * in the topic beans, which are rounded on read.
         */
        private int width;
        private int height;
        private String sendTime;
        private String pageId;
        private int isTopping;
        private int isLike;
        private String exerciseId;
        private String teacherId;
        private String groupId;
        private String groupName;
        private String studentId;
        private String taskId;
        private String userId;
        private String userName;
        private int likesNum;
        private int collectionsNum;
        private int isCollections;
        private int bookId;
        private String msgIcon;

        public int getLikesNum() {
            return likesNum;
        }

        public String getExerciseId() {
            return exerciseId == null ? "" : exerciseId;
        }

        public int getIsLike() {
            return isLike;
        }

        public String getOriginalMsg() {
            return originalMsg == null ? "" : originalMsg;
        }

        public int getCollectionsNum() {
            return collectionsNum;
        }

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public String getMsgIcon() {
            return msgIcon == null ? "" : msgIcon;
        }

        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public String getPageId() {
            return pageId == null ? "" : pageId;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public String getSendTime() {
            return sendTime == null ? "" : sendTime;
        }

        public int getBookId() {
            return bookId;
        }

        public String getStudentId() {
            return studentId == null ? "" : studentId;
        }

        public int getIsTopping() {
            return isTopping;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getTeacherId() {
            return teacherId == null ? "" : teacherId;
        }

        public int getWidth() {
            return width;
        }

        public long getId() {
            return id;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getTaskId() {
            return taskId == null ? "" : taskId;
        }

        public int getHeight() {
            return height;
        }

        public int getIsCollections() {
            return isCollections;
        }
    }
}
