package com.qualezo.note.bean;

import java.util.List;

/**
 * Reply with the VIP goods on sale.
 */
public class VipGoodsServerBean extends BaseBean {

    private List<VipType> data;

    /**
     * Not defaulted, so it may be null when the reply has no data.
     */
    public List<VipType> getData() {
        return data;
    }

    /**
     * One kind of membership that can be bought.
     */
    public static class VipType {
        private String id;
        private String name;
        /**
         * The price stays a string as sent, and days is 0 when the field is missing.
         */
        private String price;
        private int days;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }
    }
}
