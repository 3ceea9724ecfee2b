/*
 * Response model for one calendar entry's details: getData yields a DataBean with sponsor info, a
 * time range, repeat, all-day, urgency and remind settings, text fields and a ParticipantBean
 * list. Most string getters map null to "", and the data and list getters return new empty
 * objects, so screens can bind values without null checks. Names go through
 * StringUtil.replaceBlank. ParticipantBean also has a constructor, so participant entries can be
 * built in code as well as parsed.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarDetailBean extends BaseBean implements Serializable {
    private DataBean data;

    /**
     * Returns a new empty DataBean on each call while data is null, without storing it, so its
     * numeric getters give 0 and its guarded string getters give "".
     */
    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String sponsorId;
        private String sponsorIcon;
        private String sponsorName;
        private String position;
        private int repeatLevel;
        private int isAllDay;
        private String startTime;
        private String endTime;
        private String remindTime;
        private int urgentLevel;
        private String content;
        private String title;
        private String details;
        private int isRefuse;
        private boolean isReject;
        private boolean isFounder;
        private List<ParticipantBean> participantsList;

        /**
         * Creates a new ArrayList on each call while the field is null, so additions to it are not
         * kept.
         */
        public List<ParticipantBean> getParticipantsList() {
            if (participantsList == null) {
                return new ArrayList<>();
            }
            return participantsList;
        }

        public String getSponsorId() {
            if (sponsorId == null) {
                return "";
            }
            return sponsorId;
        }

        /**
         * Unlike the neighbouring string getters, this one hands the raw field, which may be null,
         * to StringUtil.replaceBlank without first mapping null to "".
         */
        public String getSponsorName() {
            return StringUtil.replaceBlank(sponsorName);
        }


        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public int getRepeatLevel() {
            return repeatLevel;
        }

        public String getContent() {
            if (content == null) {
                return "";
            }
            return content;
        }

        public int getIsAllDay() {
            return isAllDay;
        }

        public String getRemindTime() {
            if (remindTime == null) {
                return "";
            }
            return remindTime;
        }

        public int getUrgentLevel() {
            return urgentLevel;
        }

        public String getSponsorIcon() {
            if (sponsorIcon == null) {
                return "";
            }
            return sponsorIcon;
        }

        public String getStartTime() {
            if (startTime == null) {
                return "";
            }
            return startTime;
        }

        public int getId() {
            return id;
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

        public boolean isFounder() {
            return isFounder;
        }

        /**
         * Derived from isRefuse, not from the isReject field. It is true only when isRefuse is
         * exactly 1, so 0 or 2 both give false.
         */
        public boolean isReject() {
            return isRefuse == 1;
        }

        public String getDetails() {
            if (details == null) {
                return "";
            }
            return details;
        }
    }

    public static class ParticipantBean implements Serializable {
        private String friendId;
        private String name;
        private String friendIcon;

        public ParticipantBean() {
        }

        /**
         * Stores the arguments as given. Null ones later read back as "" through the getters.
         */
        public ParticipantBean(String friendId, String name, String friendIcon) {
            this.friendIcon = friendIcon;
            this.friendId = friendId;
            this.name = name;
        }

        public String getFriendIcon() {
            if (friendIcon == null) {
                return "";
            }
            return friendIcon;
        }

        public String getFriendId() {
            if (friendId == null) {
                return "";
            }
            return friendId;
        }

        /**
         * Maps null to "" before calling StringUtil.replaceBlank, so replaceBlank gets a non-null
         * string here.
         */
        public String getName() {
            if (name == null) {
                return "";
            }
            return StringUtil.replaceBlank(name);
        }
    }
}
