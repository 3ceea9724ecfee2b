package com.qualezo.note.bean;

/**
 * Reply of a login: the user, and the token the app sends on every later request.
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        // Never null: a missing data gives an empty bean, whose token reads as "" and student as
        // false.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean extends EditPersonalInfoBean.DataBean {

        private String token;
        private boolean student;

        public String getToken() {
            return token == null ? "" : token;
        }

        public boolean isStudent() {
            return student;
        }
    }
}
