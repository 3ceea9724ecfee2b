package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply listing the other members of a group, each marked when the notebook is shared with them.
 */
public class ShareNoteGroupBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // Never null, unlike the member fields, whose getters may return null.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String userId;
        private String userName;
        private int isShare;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isShare() {
            // Only 1 counts as shared; 0, a missing field or any other value reads as not shared.
            return isShare == 1;
        }
    }
}
