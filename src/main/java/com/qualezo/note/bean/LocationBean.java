/*
 * Holds one location fix: province, city and district names, longitude and latitude, the address
 * in two forms, and the place name. It has setters only, and each one just assigns its value, null
 * included.
 */
package com.qualezo.note.bean;

/**
 * One location fix as LocationService reads it from the map SDK: region names, coordinates and the place.
 */
public class LocationBean {
    private String province;
    private String district;
    private String city;
    /**
     * Longitude and latitude are kept as strings, so the caller turns the numeric fix into text
     * before setting them.
     */
    private String lon;
    private String lat;
    private String addressDetail;
    private String address;
    private String name;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }
}
