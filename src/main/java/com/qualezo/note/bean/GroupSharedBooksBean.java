/*
 * Response grouping shared books by group: each list entry carries a group's name, icon, id and
 * type plus its books, and each book carries ids, names, a cover, a size and a type. Every getter
 * returns its field unchanged, so any string or list can be null.
 */
package com.qualezo.note.bean;

import java.util.List;

public class GroupSharedBooksBean extends BaseBean {

    private List<ListDataBean> data;

    /**
     * Null when no list was set; check it before iterating.
     */
    public List<ListDataBean> getData() {
        return data;
    }

    public static class ListDataBean {
        private String groupName;
        private String groupIcon;
        private String groupId;
        private int type;
        /**
         * Also returned raw, so a group may give null instead of an empty book list.
         */
        private List<SharedNoteBook> bookList;

        public String getGroupIcon() {
            return groupIcon;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getType() {
            return type;
        }

        public List<SharedNoteBook> getBookList() {
            return bookList;
        }
    }

    public static class SharedNoteBook {
        /**
         * A String, unlike the int type field, so its values are compared as text.
         */
        private String isSealed;
        private String groupId;
        private String exerciseId;
        private String friendId;
        private String friendName;
        private String printingId;
        private String cover;//封面
        private String bookName;
        /**
         * bookId, height, type and width are ints, so an unset value reads 0, never null.
         */
        private int bookId;
        private int height;
        private int type;
        private String ip;
        private int width;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public String getExerciseId() {
            return exerciseId;
        }

        public String getFriendId() {
            return friendId;
        }

        public String getFriendName() {
            return friendName;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getHeight() {
            return height;
        }

        public String getIp() {
            return ip;
        }

        public String getIsSealed() {
            return isSealed;
        }

        public String getPrintingId() {
            return printingId;
        }

        public int getWidth() {
            return width;
        }

        public int getType() {
            return type;
        }
    }
}
