/*
 * Serializable postal address made of four strings: receiver, phone, area and detail. Values are
 * set only through the four-argument constructor.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private String receiver;        //收货人
    private String phone;           //联系电话
    private String area;            //所在地区
    private String detail;          //详细地址

    public AddressBean() {

    }

    public AddressBean(String receiver, String phone, String area, String detail) {
        this.receiver = receiver;
        this.phone = phone;
        this.area = area;
        this.detail = detail;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * True only when all four fields are null or empty; one filled field, such as a phone alone,
     * makes it false.
     */
    public boolean isEmptyNull() {
        return TextUtils.isEmpty(receiver) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(area) && TextUtils.isEmpty(detail);
    }
}
