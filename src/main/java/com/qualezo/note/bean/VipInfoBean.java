/*
 * Wraps the server's list of memberships; each entry gives an id, a name, a type and an expiry
 * date, and can only be read.
 */
package com.qualezo.note.bean;

import java.util.List;

/**
 * Reply with the user's memberships; empty when the user is not a member.
 */
public class VipInfoBean extends BaseBean {

    private List<VipInfoTemp> data;

    /**
     * A missing list is returned as null, not as an empty list, so callers must check it before
     * iterating.
     */
    public List<VipInfoTemp> getData() {
        return data;
    }

    public static class VipInfoTemp {
        private String id;
        private String expireDate;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
