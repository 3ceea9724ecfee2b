/*
 * Lists incoming contact or group invitations, each a DataBean with the inviter's details, an
 * explanation, an agreement flag and an invitation type. The @SerializedName on phone tells Gson
 * to fill it from the JSON key userPhone, so the field name differs from the key in the data.
 */
package com.qualezo.note.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewContactBean extends BaseBean{

    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list yields a new empty list on each call; additions to it are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * NewContactBean.
     */
    public class DataBean {
        /**
         * id : 1
         * applyExplain : 123
         * inviteesId : 1004654
         * userPhone : 245
         * isAgree : 1
         * inviteesGroupName : team
         * inviteesType : 1,私人 2，团队
         */

        private int id;
        private String inviteesIcon;
        private String inviteesName;

        private String applyExplain;
        private String inviteesId;
        @SerializedName("userPhone")
        private String phone;
        private int isAgree;
        private String inviteesGroupName;

        private int inviteesType;

        public int getInviteesType() {
            return inviteesType;
        }

        public int getIsAgree() {
            return isAgree;
        }

        /**
         * The only setter, which lets the agreement state change after the list has been loaded.
         */
        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }

        public int getId() {
            return id;
        }

        public String getApplyExplain() {
            return applyExplain == null ? "" : applyExplain;
        }

        public String getInviteesIcon() {
            return inviteesIcon == null ? "" : inviteesIcon;
        }

        public String getInviteesName() {
            return inviteesName == null ? "" : inviteesName;
        }


        public String getInviteesGroupName() {
            return inviteesGroupName == null ? "" : inviteesGroupName;
        }

        public String getInviteesId() {
            return inviteesId == null ? "" : inviteesId;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }
    }
}
