package com.qualezo.note.bean;

/**
 * Reply to placing a VIP order: its trade number.
 */
public class OrderBean extends BaseBean {

    private DataBean data;

    /**
     * May be null; callers must check it before reading the trade number.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
