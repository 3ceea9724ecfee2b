/*
 * Response with a group's int settings in a nested object; getData replaces a null data with a new
 * empty object whose settings read 0.
 */
package com.qualezo.note.bean;

import com.google.gson.annotations.SerializedName;

public class GroupManagerStatusBean extends BaseBean{

    /**
     * data : {"onlyLeaderOperation":0,"isMemberSharing":1,"examine":0}
     */

    public DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * onlyLeaderOperation : 0
         * isMemberSharing : 1
         * examine : 0
         */

        private int onlyLeaderOperation;
        /**
         * Absent from the sample; as an int it reads 0 until given a value.
         */
        private int allProhibitionsSpeak;
        private int isMemberSharing;
        @SerializedName("examine")
        private int isExamine;

        /**
         * Read from the key examine, as in the sample above.
         */
        public int getIsExamine() {
            return isExamine;
        }

        public int getIsMemberSharing() {
            return isMemberSharing;
        }

        public int getOnlyLeaderOperation() {
            return onlyLeaderOperation;
        }

        public int getAllProhibitionsSpeak() {
            return allProhibitionsSpeak;
        }
    }
}
