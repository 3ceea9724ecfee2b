/*
 * Holds the detail of one written page as read from JSON. The data is a DataBean with the page's
 * ids, size, counts and flags, plus lists of VoiceCorrectionBean notes. Those notes are grouped
 * three ways: flat, split into manager and member lists by VoiceBean, or per teacher by
 * TeacherVoiceBean, which pairs a TeacherBean with its notes. Most String getters turn null into
 * "" and the name getters pass through StringUtil.replaceBlank, so views can bind values without
 * null checks. getData and getVoiceCorrection hand back new empty objects when nothing was read,
 * and those objects are never stored.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WindowDetailBean extends BaseBean {
    /**
     * Stays null when the response carried no data object; read it only through getData.
     */
    private DataBean data;

    /**
     * Returns a new empty DataBean on every call while data is null, and that instance is not
     * kept. Changes made to it, such as through setType or setIsTopping, are lost on the next
     * call.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    /**
     * One voice note pinned to the page at coordinateX, coordinateY, with its author, audio,
     * duration and file URL. The coordinates are kept as the strings received, not parsed into
     * numbers.
     */
    public static class VoiceCorrectionBean implements Serializable {
        private String coordinateX;
        private String coordinateY;
        private String voiceId;

        /**
         * The three author fields read the JSON keys teacherIcon, teacherId and teacherName, so
         * input must use those keys although the Java fields are named user.
         */
        @SerializedName("teacherIcon")
        private String userIcon;

        @SerializedName("teacherId")
        private String userId;

        @SerializedName("teacherName")
        private String userName;

        private String voice;
        private String voiceTime;
        private String fileUrl;
        /**
         * Has no setter here and is left out of the constructor, so it is 0 unless a value is read
         * from JSON.
         */
        private int post;

        public VoiceCorrectionBean() {
        }

        /**
         * The parameter order differs from the field order: voiceId comes first, then both
         * coordinates, voice and voiceTime, then userId before userIcon and userName, and fileUrl
         * last. The post field stays 0.
         */
        public VoiceCorrectionBean(String voiceId, String coordinateX, String coordinateY, String voice,
                                   String voiceTime, String userId, String userIcon, String userName, String fileUrl) {
            this.voiceId = voiceId;
            this.coordinateX = coordinateX;
            this.coordinateY = coordinateY;
            this.voice = voice;
            this.voiceTime = voiceTime;
            this.userId = userId;
            this.userIcon = userIcon;
            this.userName = userName;
            this.fileUrl = fileUrl;
        }

        public int getPost() {
            return post;
        }


        public String getVoiceId() {
            return voiceId == null ? "" : voiceId;
        }

        /**
         * Unlike the other String getters in this class, userId, userIcon and fileUrl are returned
         * as stored and may be null.
         */
        public String getUserId() {
            return userId;
        }

        public String getUserIcon() {
            return userIcon;
        }

        /**
         * The name goes through StringUtil.replaceBlank rather than a plain null check, the same
         * treatment given to every name getter in these beans.
         */
        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public String getCoordinateX() {
            return coordinateX == null ? "" : coordinateX;
        }

        public String getCoordinateY() {
            return coordinateY == null ? "" : coordinateY;
        }

        public String getVoice() {
            return voice == null ? "" : voice;
        }

        public String getVoiceTime() {
            return voiceTime == null ? "" : voiceTime;
        }

        public void setCoordinateX(String coordinateX) {
            this.coordinateX = coordinateX;
        }

        public void setCoordinateY(String coordinateY) {
            this.coordinateY = coordinateY;
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    /**
     * A teacher within a named group, with a selected flag that starts false and is changed only
     * through setSelected. All String getters return the stored value, so any of them may be null.
     */
    public static class TeacherBean implements Serializable {
        private String groupId;
        private String groupName;
        private String teacherId;
        private String teacherName;
        private String teacherIcon;
        private boolean selected;

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Splits voice notes into manager and member lists. Both getters return the stored list, which
     * is null when its key was absent.
     */
    public static class VoiceBean implements Serializable {
        private ArrayList<VoiceCorrectionBean> managerVoiceList;
        private ArrayList<VoiceCorrectionBean> memberVoiceList;

        public ArrayList<VoiceCorrectionBean> getManagerVoiceList() {
            return managerVoiceList;
        }

        public void setManagerVoiceList(ArrayList<VoiceCorrectionBean> managerVoiceList) {
            this.managerVoiceList = managerVoiceList;
        }

        public ArrayList<VoiceCorrectionBean> getMemberVoiceList() {
            return memberVoiceList;
        }

        public void setMemberVoiceList(ArrayList<VoiceCorrectionBean> memberVoiceList) {
            this.memberVoiceList = memberVoiceList;
        }
    }

    /**
     * Pairs one teacher with that teacher's voice notes. teacherList holds a single TeacherBean,
     * not a collection.
     */
    public static class TeacherVoiceBean implements Serializable {
        private ArrayList<VoiceCorrectionBean> voiceList;
        private TeacherBean teacherList;

        public ArrayList<VoiceCorrectionBean> getVoiceList() {
            return voiceList;
        }

        public void setVoiceList(ArrayList<VoiceCorrectionBean> voiceList) {
            this.voiceList = voiceList;
        }

        public TeacherBean getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(TeacherBean teacherList) {
            this.teacherList = teacherList;
        }
    }

    /**
     * The page record itself. String fields such as pageId, bookId and totalPage come back as ""
     * when absent. Int flags and counts read 0 when their key is missing, so a real 0 cannot be
     * told apart from a missing value.
     */
    public static class DataBean implements Serializable {
        /**
         * Voice notes arrive in up to three shapes: the flat voiceCorrection list, the
         * teacherVoiceMap list grouped per teacher, and the voiceMap object split by manager and
         * member. Only voiceCorrection has a null-safe getter.
         */
        private ArrayList<VoiceCorrectionBean> voiceCorrection;
        private ArrayList<TeacherVoiceBean> teacherVoiceMap;
        private ArrayList<VoiceCorrectionBean> voiceMapList;
        private VoiceBean voiceMap;

        private String userName;
        private String userIcon;
        private String framework;
        private String pageId;
        private String writeIcon;
        private String submitTime;
        private String currentPage;
        private String totalPage;
        /**
         * isTeacher is a String, unlike the int is-flags below it, and its getter returns "" when
         * the value is absent.
         */
        private String isTeacher;
        private int isTopping;
        private int isCollections;
        private int isPublic;
        private int collectionsNum;
        private int likesNum;
        private int isLike;
        private int commentsNum;
        private String ip;
        /**
         * Both dimensions read 0 when absent and have no setters, so they hold whatever the
         * response gave.
         */
        private int width;
        private int height;
        private int type;
        /**
         * taskId is an int and reads 0 when missing, whereas bookId, cloudBookId, studentId and
         * teacherId are Strings that fall back to "".
         */
        private int taskId;
        private String bookId;
        private String cloudBookId;
        private String studentId;
        private String teacherId;
        private int isCorrecting;
        private String groupName;
        private String msgIcon;
        private String sendTime;

        /**
         * type, isTopping and isPublic are the only int fields with setters, so they are the only
         * numeric values callers can change locally.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getFramework() {
            return framework == null ? "" : framework;
        }

        public String getPageId() {
            return pageId == null ? "" : pageId;
        }

        public String getWriteIcon() {
            return writeIcon == null ? "" : writeIcon;
        }

        public String getSubmitTime() {
            return submitTime == null ? "" : submitTime;
        }

        public String getCurrentPage() {
            return currentPage == null ? "" : currentPage;
        }

        public String getTotalPage() {
            return totalPage == null ? "" : totalPage;
        }

        public String getIsTeacher() {
            return isTeacher == null ? "" : isTeacher;
        }

        public int getIsTopping() {
            return isTopping;
        }

        public void setIsTopping(int isTopping) {
            this.isTopping = isTopping;
        }

        /**
         * Reads the same isCollections field as getIsCollections further down, so the two getters
         * always agree.
         */
        public int getIsCollection() {
            return isCollections;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public String getIp() {
            return ip == null ? "" : ip;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getBookId() {
            return bookId == null ? "" : bookId;
        }

        public String getCloudBookId() {
            return cloudBookId == null ? "" : cloudBookId;
        }

        public String getStudentId() {
            return studentId == null ? "" : studentId;
        }

        public String getTeacherId() {
            return teacherId == null ? "" : teacherId;
        }

        /**
         * Returns the stored list when present. Otherwise it returns a new empty ArrayList that is
         * not kept, so items added to it are dropped.
         */
        public List<VoiceCorrectionBean> getVoiceCorrection() {
            return voiceCorrection == null ? new ArrayList<VoiceCorrectionBean>() : voiceCorrection;
        }

        /**
         * Returns the stored list or null; unlike getVoiceCorrection, this getter gives no empty
         * default.
         */
        public ArrayList<TeacherVoiceBean> getTeacherVoiceMap() {
            return teacherVoiceMap;
        }

        public ArrayList<VoiceCorrectionBean> getVoiceMapList() {
            return voiceMapList;
        }

        /**
         * Null when the response held no voiceMap object.
         */
        public VoiceBean getVoiceMap() {
            return voiceMap;
        }

        public void setVoiceMap(VoiceBean voiceMap) {
            this.voiceMap = voiceMap;
        }

        public void setTeacherVoiceMap(ArrayList<TeacherVoiceBean> teacherVoiceMap) {
            this.teacherVoiceMap = teacherVoiceMap;
        }

        public int getIsCorrecting() {
            return isCorrecting;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public int getIsCollections() {
            return isCollections;
        }

        public String getMsgIcon() {
            return msgIcon == null ? "" : msgIcon;
        }

        public String getSendTime() {
            return sendTime == null ? "" : sendTime;
        }

        public int getLikesNum() {
            return likesNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getCommentsNum() {
            return commentsNum;
        }

        public int getCollectionsNum(){
            return collectionsNum;
        }

    }
}
