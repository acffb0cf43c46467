/*
 * Holds one gymnasium's details: id, name, latitude and longitude, province, city and district,
 * phone, a note and a distance. It is Serializable, so it can travel whole through Java
 * serialization, such as in an Intent extra. Every field except id has a setter.
 */
package com.velvevia.full.Stadium.Model;

import java.io.Serializable;

/**
 * 球馆: name, position, region, phone and address (note). distance is worked out on the phone
 * (ValueGetUtil.getDistance, -1 = unknown) and is not sent by the server.
 */
public class Gymnsium implements Serializable {
    /**
     * No setter exists for id, so it stays 0 on a gymnasium built and filled through the setters.
     */
    private int id;
    private String name;
    /**
     * No range check is made on lat or lon, and both are 0 until set.
     */
    private double lat;
    private double lon;
    private String province;
    private String city;
    private String district;
    private String tel;
    private String note;
    private double distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }
}
