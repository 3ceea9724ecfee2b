/*
 * Response model for a user's cloud bookshelf: a code and a message, plus a DataBean with two
 * lists, textbook collections and book collections. Each TextbookCollectionBean groups
 * NoteTeaMaterialBean.DataBean items under a book id, a name and a browse time. Each
 * BookCollectionBean carries a cover, a size, a type, ids, and friend, group and printing details.
 * Getters mostly turn null strings into "" and turn null lists or data into new empty instances
 * that are not stored.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class CloudBookBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * Returns a new DataBean when data is null, so getTextbookCollection and getBookCollection
     * still give empty lists.
     */
    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public static class DataBean {
        private List<TextbookCollectionBean> textbookCollection;
        private List<BookCollectionBean> bookCollection;

        public List<TextbookCollectionBean> getTextbookCollection() {
            if (textbookCollection == null) {
                return new ArrayList<>();
            }
            return textbookCollection;
        }

        public List<BookCollectionBean> getBookCollection() {
            if (bookCollection == null) {
                return new ArrayList<>();
            }
            return bookCollection;
        }
    }


    public static class TextbookCollectionBean {
        private String bookId;
        private String bookName;

        private List<NoteTeaMaterialBean.DataBean> data;

        private String browseTime;

        public String getBrowseTime() {
            return browseTime == null ? "" : browseTime;
        }

        public String getBookName() {
            return bookName == null ? "" : bookName;
        }

        public String getBookId() {
            return bookId == null ? "" : bookId;
        }

        /**
         * Returns the stored list itself when present, so edits through it change the bean. When
         * the list is absent, the empty list returned is thrown away.
         */
        public List<NoteTeaMaterialBean.DataBean> getData() {
            if (data == null) {
                return new ArrayList<>();
            }
            return data;
        }

        public void setData(List<NoteTeaMaterialBean.DataBean> data) {
            this.data = data;
        }
    }

    public static class BookCollectionBean {

        private String cover;
        private String bookName;
        private String ip;
        private int width;
        private int height;
        private int type;
        /**
         * bookId is an int here, while TextbookCollectionBean keeps bookId as a String, so compare
         * them only after converting one of them.
         */
        private int bookId;
        private String friendId;
        private String groupId;
        private String friendName;
        private String printingId;

        private String exerciseId;


        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }


        public String getIsSealed() {
            return isSealed == null ? "" : isSealed;
        }

        public String getExerciseId() {
            return exerciseId == null ? "" : exerciseId;
        }

        public String getIp() {
            return ip == null ? "" : ip;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public String getBookName() {
            return bookName == null ? "" : bookName;
        }

        public int getBookId() {
            return bookId;
        }

        /**
         * friendId, groupId, friendName and printingId have setters and raw getters, so they can
         * read back null unless the JSON or a caller filled them.
         */
        public String getFriendId() {
            return friendId;
        }

        public void setFriendId(String friendId) {
            this.friendId = friendId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getFriendName() {
            return friendName;
        }

        public void setFriendName(String friendName) {
            this.friendName = friendName;
        }

        public String getPrintingId() {
            return printingId;
        }

        public void setPrintingId(String printingId) {
            this.printingId = printingId;
        }

        /**
         * Declared last but deserialized like the other fields. getIsSealed returns it as a
         * String, or "" when absent.
         */
        private String isSealed;
    }
}
