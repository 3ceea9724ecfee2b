/*
 * Response model for a list of collected items: getData returns the DataBean list, or a new empty
 * list when the JSON had none. Each DataBean describes one collection with a record id, a type, a
 * source, the owner's name and icon, full and shrunken icons, an id, a time and the content. Every
 * string getter returns "" instead of null, so list adapters can bind fields directly, and
 * recordId reads as 0 when absent.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class CollectBean extends BaseBean {

    private List<DataBean> data;

    /**
     * The empty list is created on each call and not stored, so adding to it does not change the
     * bean.
     */
    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    /**
     * Has no setters, so its values come from deserialization.
     */
    public static class DataBean {
        private String userIcon;
        private int recordId;
        private String collectionType;
        private String source;
        private String collectionShrinkIcon;
        private String collectionIcon;
        private String userName;
        private String collectionId;
        private String collectionTime;
        private String collectionContent;

        public int getRecordId() {
            return recordId;
        }

        public String getUserName() {
            if (userName == null) {
                return "";
            }
            return userName;
        }

        public String getUserIcon() {
            if (userIcon == null) {
                return "";
            }
            return userIcon;
        }

        public String getCollectionTime() {
            if (collectionTime == null) {
                return "";
            }
            return collectionTime;
        }


        public String getCollectionContent() {
            if (collectionContent == null) {
                return "";
            }
            return collectionContent;
        }

        public String getSource() {
            if (source == null) {
                return "";
            }
            return source;
        }

        public String getCollectionIcon() {
            if (collectionIcon == null) {
                return "";
            }
            return collectionIcon;
        }

        public String getCollectionType() {
            if (collectionType == null) {
                return "";
            }
            return collectionType;
        }

        public String getCollectionId() {
            if (collectionId == null) {
                return "";
            }
            return collectionId;
        }

        public String getCollectionShrinkIcon() {
            if (collectionShrinkIcon == null) {
                return "";
            }
            return collectionShrinkIcon;
        }
    }
}
