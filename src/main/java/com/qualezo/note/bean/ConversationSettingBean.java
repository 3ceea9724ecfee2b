/*
 * Response model for one conversation's settings: a code and a message, plus a DataBean with
 * topping and alert flags stored as ints, a name and a user icon. getData and getMessage guard
 * against null, while DataBean's getters return raw values, so getName and getUserIcon may give
 * null.
 */
package com.qualezo.note.bean;

public class ConversationSettingBean {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public String getMessage() {
        if (message == null) {
            return "";
        }
        return message;
    }

    public static class DataBean {

        private int isTopping;
        private int isAlert;
        private String name;
        private String userIcon;

        public int getIsTopping() {
            return isTopping;
        }

        /**
         * These setters change the flags on the held DataBean. On the unstored DataBean that
         * getData returns when data is null, any change is lost.
         */
        public void setIsTopping(int isTopping) {
            this.isTopping = isTopping;
        }

        public int getIsAlert() {
            return isAlert;
        }

        public void setIsAlert(int isAlert) {
            this.isAlert = isAlert;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }
    }
}
