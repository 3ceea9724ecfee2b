/*
 * Response holding a list of page detail records, each with a size, int flags, a task id, a page
 * id, a write icon and voice corrections. getData and the string getters return fields unchanged,
 * so they can be null, while getVoiceCorrection alone defaults to an empty list. Every int field
 * has both a getter and a setter, so callers can adjust a record after it is built.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupBookPicBean extends BaseBean {

    /**
     * data : [{"isPublic":1,"isCollection":1,"pageId":"pageId","portraitPath":"path","writeIcon":"path","coverPath":"path","voiceCorrection":[],"collectionDate":"date"}]
     */

    private List<BookDetail> data;

    /**
     * Returns the raw list, which is null when none was set; check it before iterating.
     */
    public List<BookDetail> getData() {
        return data;
    }

    public static class BookDetail {
        /**
         * isPublic : 1
         * isCollection : 1
         * pageId :
         * portraitPath : path
         * writeIcon : path
         * coverPath : path
         * voiceCorrection : [{"path":"path","time":"2018-08-21 11:21:00"}]
         * collectionDate : 2018-08-28 11:27:00
         */
        private int width;
        private int height;
        /**
         * Flags are ints, not booleans, with 1 in the sample; callers compare numbers, and an
         * unset flag reads 0.
         */
        private int isPublic;
        private int isCollection;
        private int taskId;
        private String pageId;
        private String writeIcon;
        private int isTopping;
        private int pageTotalNum;
        private int exercisePage;
        /**
         * Shares WindowDetailBean's correction entry type, so one entry class serves both beans.
         */
        private List<WindowDetailBean.VoiceCorrectionBean> voiceCorrection;

        /**
         * Unlike getVoiceCorrection, returns null for a missing page id rather than a default.
         */
        public String getPageId() {
            return pageId;
        }

        public String getWriteIcon() {
            return writeIcon;
        }

        public void setWriteIcon(String writeIcon) {
            this.writeIcon = writeIcon;
        }

        public int getIsTopping() {
            return isTopping;
        }

        public void setIsTopping(int isTopping) {
            this.isTopping = isTopping;
        }

        public int getExercisePage() {
            return exercisePage;
        }

        public void setExercisePage(int exercisePage) {
            this.exercisePage = exercisePage;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public List<WindowDetailBean.VoiceCorrectionBean> getVoiceCorrection() {
            return voiceCorrection == null ? new ArrayList<>() : voiceCorrection;
        }

        public void setVoiceCorrection(List<WindowDetailBean.VoiceCorrectionBean> voiceCorrection) {
            this.voiceCorrection = voiceCorrection;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }
}
