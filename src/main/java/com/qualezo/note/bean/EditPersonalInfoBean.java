/*
 * Response with a status code, a message and a nested profile; unlike the BaseBean subclasses it
 * declares code and message itself, and its getters replace null with defaults.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

/**
 * Description: 个人信息返回数据
 */

public class EditPersonalInfoBean {

    /**
     * code : 200
     * message : 2222
     * data : {"gender":"0","userIcon":"111111.png","name":"ins","id":414}
     */

    private int code;
    private String message;
    private DataBean data;

    /**
     * code is a primitive int, so it reads 0 when never set rather than null.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * gender : 0
         * userIcon : 111111.png
         * name : ins
         * id : 414
         */

        private String gender;
        private String userIcon;
        private String name;
        private String id;
        /**
         * userPhone and rongToken are not in the sample, but their getters still return "" when
         * unset.
         */
        private String userPhone;
        private String rongToken;

        public String getGender() {
            return gender == null ? "" : gender;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * The only getter here that defers to StringUtil.replaceBlank instead of a null check, so
         * null handling for name depends on that helper.
         */
        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getUserPhone() {
            return userPhone == null ? "" : userPhone;
        }

        public String getRongToken() {
            return rongToken == null ? "" : rongToken;
        }
    }
}
