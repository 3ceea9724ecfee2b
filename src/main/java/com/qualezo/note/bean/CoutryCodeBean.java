/*
 * Holds three strings, nm, num and cnm, behind plain getters and setters that return whatever was
 * set, null included; being Serializable, an instance can pass through Java serialization whole.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

public class CoutryCodeBean implements Serializable {
    private String nm;
    private String num;
    private String cnm;

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }
}
