/*
 * Reports three int status codes, with NEVER, INVALIDATE and NORMAL defined as 0, 1 and 2. A
 * missing data object or an absent field reads as 0, which equals NEVER.
 */
package com.qualezo.note.bean;

public class ModuleActivationStatus extends BaseBean{

    public static final int NEVER = 0, INVALIDATE = 1, NORMAL = 2;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    /**
     * ok : true
     * code : 1
     * message : null
     * data : {"CT":2,"CO":2,"CE":2}
     */

    private DataBean data;

    public static class DataBean {
        private int CT, CO, CE;

        public int getCT() {
            return CT;
        }

        public int getCO() {
            return CO;
        }

        public int getCE() {
            return CE;
        }
    }
}
