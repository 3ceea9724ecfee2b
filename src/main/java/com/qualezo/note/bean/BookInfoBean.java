/*
 * Response that holds its own code and message fields instead of extending BaseBean. Its data
 * block has a book's counts (likes, pages, reads, exercise page, comments) and its creator's name,
 * icon and date.
 */
package com.qualezo.note.bean;

public class BookInfoBean {

    private int code;

    private String message;

    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * When data is missing, each call returns a new DataBean whose counts read 0 and whose strings
     * read ""; this fallback is not stored.
     */
    public DataBean getData() {
        if (data == null)
            return new DataBean();
        return data;
    }

    public String getMessage() {
        if (message == null)
            return "";
        return message;
    }

    /**
     * Strings fall back to "" and ints default to 0 when absent.
     */
    public static class DataBean {

        private int likesNum;
        private int pageTotal;
        private int readNum;
        private int exercisePage;
        private String userName;
        private String userIcon;
        private int commentsNum;
        private String createDate;

        public int getLikesNum() {
            return likesNum;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getExercisePage() {
            return exercisePage;
        }

        public String getUserName() {
            if (userName == null)
                return "";
            return userName;
        }

        public String getUserIcon() {
            if (userIcon == null)
                return "";
            return userIcon;
        }

        public int getCommentsNum() {
            return commentsNum;
        }

        public String getCreateDate() {
            if (createDate == null)
                return "";
            return createDate;
        }
    }

}
