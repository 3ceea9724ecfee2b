/*
 * Response carrying a team code, a time and a team name, with getters that fall back to empty
 * strings and to an empty data object.
 */
package com.qualezo.note.bean;

public class CreateTeamCodeBean extends BaseBean{

    /**
     * data : {"teamCode":"000001","time":"3600","teamName":"xxx班"}
     */

    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * teamCode : 000001
         * time : 3600
         * teamName : xxx班
         */

        private String teamCode;
        private String time;
        private String teamName;

        public String getTeamCode() {
            return teamCode == null ? "" : teamCode;
        }

        /**
         * time stays a String, such as "3600" in the sample, so a caller must parse it and handle
         * the empty string returned when it is unset.
         */
        public String getTime() {
            return time == null ? "" : time;
        }

        public String getTeamName() {
            return teamName == null ? "" : teamName;
        }
    }
}
