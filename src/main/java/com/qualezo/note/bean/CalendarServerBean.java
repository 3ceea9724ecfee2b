/*
 * Response model whose data maps string keys to Bean entries. Each Bean holds task counts and two
 * ScheduleListBean lists, scheduleList and newScheduleList, and the second is read from the JSON
 * key scheduleStateArry. CalendarBean keeps one Bean per day cell. The list getters return fresh
 * empty lists when a list is absent, and ScheduleListBean's string getters mostly map null to "",
 * with getContent falling back to the title.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarServerBean extends BaseBean implements Serializable {
    private Map<String, Bean> data;

    /**
     * Returns the raw map, which is null when the JSON had no data, so callers must check it
     * before looking up keys.
     */
    public Map<String, Bean> getData() {
        return data;
    }

    public static class Bean {
        private int taskCount;
        private int taskTotalCount;
        private List<ScheduleListBean> scheduleList;

        /**
         * Gson fills this field from scheduleStateArry, and the spelling must match the JSON key
         * exactly.
         */
        @SerializedName("scheduleStateArry")
        private List<ScheduleListBean> newScheduleList;

        public int getTaskCount() {
            return taskCount;
        }

        public int getTaskTotalCount() {
            return taskTotalCount;
        }

        public List<ScheduleListBean> getScheduleList() {
            if (scheduleList == null) {
                return new ArrayList<>();
            }
            return scheduleList;
        }

        public List<ScheduleListBean> getNewScheduleList() {
            if (newScheduleList == null) {
                return new ArrayList<>();
            }
            return newScheduleList;
        }

    }


    public static class ScheduleListBean implements Serializable {
        private String title;
        private String time;
        private int id;
        private String startTime;
        private String endTime;
        private String position;
        private int urgentLevel;
        private int isAllDay;
        /**
         * problem_type and problem_content are mapped onto type and content, the same keys
         * CalendarMessageBean uses.
         */
        @SerializedName("problem_type")
        private String type;
        private String details;
        @SerializedName("problem_content")
        private String content;


        public int getIsAllDay() {
            return isAllDay;
        }

        public int getUrgentLevel() {
            return urgentLevel;
        }

        public String getStartTime() {
            if (startTime == null) {
                return "";
            }
            return startTime;
        }

        public String getEndTime() {
            if (endTime == null) {
                return "";
            }
            return endTime;
        }

        public String getPosition() {
            if (position == null) {
                return "";
            }
            return position;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public int getId() {
            return id;
        }

        /**
         * type and details are returned raw and may be null, unlike the guarded string getters in
         * this class.
         */
        public String getType() {
            return type;
        }

        public String getTime() {
            if (time == null) {
                return "";
            }
            return time;
        }

        public String getDetails() {
            return details;
        }

        /**
         * Uses content when it is non-empty, otherwise getTitle. If content is "" or null and
         * title is null, the result is ""; if title is "Meeting", the result is "Meeting".
         */
        public String getContent() {
            return TextUtils.isEmpty(content) ? getTitle() : content;
        }
    }
}
