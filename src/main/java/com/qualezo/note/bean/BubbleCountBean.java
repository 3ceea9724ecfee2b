package com.qualezo.note.bean;

/**
 * Reply with the counts shown as badges on the main screen.
 */
public class BubbleCountBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        // A missing data reads as an empty bean, so the count is 0.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /** 未处理的团队邀请数 */
        private int teamInvitation;

        public int getTeamInvitation() {
            return teamInvitation;
        }
    }
}
