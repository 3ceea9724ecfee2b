/*
 * Response with a group id and name in a nested object; its getters turn missing values into an
 * empty object or an empty string.
 */
package com.qualezo.note.bean;

public class CreateGroupCatBean extends BaseBean {

    /**
     * data : {"groupId":"1234565","groupName":"小学三年级1班"}
     */

    private DataBean data;

    public DataBean getData() {
        // A null data yields a new DataBean on each call, never stored, so its getters return
        // empty strings.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * groupId : 1234565
         * groupName : 小学三年级1班
         */

        private String groupName;
        private String groupId;

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }
    }
}
