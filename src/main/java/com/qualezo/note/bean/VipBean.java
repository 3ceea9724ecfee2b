/*
 * A membership record the caller fills in through setters; only the expiry date and the name can
 * be read back from it.
 */
package com.qualezo.note.bean;

/**
 * The user's membership as the VIP centre shows it.
 */
public class VipBean {

    private String id;
    private String expireDate;
    private String name;
    private String type;

    public String getExpireDate() {
        return expireDate;
    }

    public String getName() {
        return name;
    }

    /**
     * id and type are set here but have no getter in this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
