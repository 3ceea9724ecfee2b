/*
 * Carries the paid state of an order, as the server returns it, for comparison with UNPAID and
 * PAID.
 */
package com.qualezo.note.bean;

/**
 * Reply to an order status query.
 */
public class OrderStatusBean extends BaseBean {

    /** 订单状态：未支付 */
    public static final int UNPAID = 0;
    /** 订单状态：已支付 */
    public static final int PAID = 1;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A status absent from the reply stays 0, which equals UNPAID.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
