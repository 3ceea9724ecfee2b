/*
 * Wraps the group lookup used when joining a team: a DataBean with the group's id and name plus a
 * membership flag and two type flags.
 */
package com.qualezo.note.bean;

public class JoinTeamGetGroupInfoBean extends BaseBean{
    /**
     * ok : true
     * code : 1
     * message : null
     * data : {"id":"5567896","groupName":"aaa"}
     */

    public DataBean data;

    /**
     * No null fallback here, unlike the nested getters; a response without data gives null.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id : 5567896
         * groupName : aaa
         */

        private String id;
        private String groupName;
        private boolean isIn;
        private String isPrivate;
        private String isTeam;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        /**
         * Defaults to false when the flag is absent.
         */
        public boolean isIn() {
            return isIn;
        }

        /**
         * The two type flags are raw strings that may be null, unlike id and name.
         */
        public String getIsPrivate() {
            return isPrivate;
        }

        public void setIsPrivate(String isPrivate) {
            this.isPrivate = isPrivate;
        }

        public String getIsTeam() {
            return isTeam;
        }

        public void setIsTeam(String isTeam) {
            this.isTeam = isTeam;
        }
    }
}
