/*
 * Response model for calendar comment data: the outer bean wraps a DataBean with a point URL, a
 * width and height, and a list of VoiceDataBean entries, each with file and radio URLs, a duration
 * and a creator. Gson fills the fields from JSON, and the list and creator getters return fresh
 * empty objects when the JSON lacks them.
 */
package com.qualezo.note.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarCommentInfoBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String pointUrl;
        private int height;
        private int width;
        private List<VoiceDataBean> list;

        public String getPointUrl() {
            return pointUrl;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Returns a new ArrayList on each call while list is null, so items added to that list are
         * not kept in the bean.
         */
        public List<VoiceDataBean> getList() {
            if (list == null) {
                return new ArrayList<>();
            }
            return list;
        }
    }

    public static class VoiceDataBean implements Serializable {
        private String x;
        private String y;
        /**
         * Gson reads the JSON key radioTime into this field, so renaming the field leaves the wire
         * format unchanged.
         */
        @SerializedName("radioTime")
        private String duration;
        private String fileUrl;
        private String radioUrl;
        private CalendarWkInfoBean.UserDataBean creatorInfo;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getRadioUrl() {
            return radioUrl;
        }

        public String getY() {
            return y;
        }

        public String getX() {
            return x;
        }

        public String getDuration() {
            return duration;
        }

        /**
         * Falls back to a new, unstored CalendarWkInfoBean.UserDataBean, so callers can chain
         * getters without first checking the creator for null.
         */
        public CalendarWkInfoBean.UserDataBean getCreatorInfo() {
            if (creatorInfo == null) {
                return new CalendarWkInfoBean.UserDataBean();
            }
            return creatorInfo;
        }
    }
}
