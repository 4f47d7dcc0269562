/*
 * A shop record filled through its setters, holding the name, description, address, phone number
 * and coordinates.
 */
package com.veldazo.juma001.bean;

/**
 * 店铺：名称、描述、地址、电话和经纬度，由 fastjson 从店铺列表填充；距离在客户端计算。
 */
public class Shop {

    private long id;
    private String name;
    private String desc;
    private String address;
    private String tel;
    /**
     * Stays 0.0 when the JSON has no value, which a distance calculation would treat as a real
     * coordinate.
     */
    private double longitude;
    /**
     * Kept as a double alongside longitude; a distance calculation needs both to have been set.
     */
    private double latitude;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
