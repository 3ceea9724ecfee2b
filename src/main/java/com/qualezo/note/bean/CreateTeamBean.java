/*
 * Response with a group's id, name and icon in a nested object; getData and each string getter
 * replace null with an empty object or an empty string.
 */
package com.qualezo.note.bean;

public class CreateTeamBean extends BaseBean{

    /**
     * data : {"groupId":1,"groupName":"创建了管理员","groupIcon":""}
     */

    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * groupId : 1
         * groupName : 创建了管理员
         * groupIcon :
         */

        private String groupId;
        private String groupName;
        private String groupIcon;

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        /**
         * Gives "" both when the field is null and when it holds an empty string, as in the
         * sample, so callers test for emptiness rather than null.
         */
        public String getGroupIcon() {
            return groupIcon == null ? "" : groupIcon;
        }
    }
}
