/*
 * Response model for a calendar video item: DataBean holds a cover and a video URL, a name, an
 * urgency level, the creator's user id, a creator UserDataBean and a participant list.
 * CalendarCommentInfoBean reuses UserDataBean for its comment creators. The creator and
 * participant getters return fresh empty objects when the value is absent; the other getters
 * return raw values.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarWkInfoBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String videoCover;
        /**
         * Gson reads this field from the JSON key vkName, so the field name wkName does not appear
         * on the wire.
         */
        @SerializedName("vkName")
        private String wkName;
        private String videoUrl;
        private int urgentLevel;
        //发起者用户id
        private String userid;
        //参与者id和名称和头像
        private List<UserDataBean> participantInfo;
        //发起者id名前和头像
        private UserDataBean creatorInfo;

        public String getUserid() {
            return userid;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWkName() {
            return wkName;
        }

        public int getUrgentLevel() {
            return urgentLevel;
        }

        /**
         * Returns a new UserDataBean on each call while the field is absent, without storing it,
         * so its id and photo read as null.
         */
        public UserDataBean getCreatorInfo() {
            if (creatorInfo == null) {
                return new UserDataBean();
            }
            return creatorInfo;
        }

        public List<UserDataBean> getParticipantInfo() {
            if (participantInfo == null) {
                return new ArrayList<>();
            }
            return participantInfo;
        }

    }

    public static class UserDataBean implements Serializable {
        private String id;
        private String name;
        private String userPhoto;

        public String getId() {
            return id;
        }

        /**
         * Passes name, which may be null, straight to StringUtil.replaceBlank; id and userPhoto
         * are returned raw.
         */
        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        public String getUserPhoto() {
            return userPhoto;
        }
    }
}
