/*
 * Plain serializable holder of one centre's name, adrress, phone, image, detail page and position,
 * filled through its setters and read through its getters, with no checks on any value.
 */
package com.tortarex.tortarex.mjcity;

import java.io.Serializable;

/**
 * A health-check centre of the shops list, built locally by MjCityPresenter. imgSrc is a drawable
 * resource id, desUrl the centre's detail page, latitude and longitude its position.
 */
public class MjCity implements Serializable {

    /**
     * Fixed id that Java serialization compares when reading an instance back; changing it makes
     * instances serialized under the old value fail to load.
     */
    private static final long serialVersionUID = -3268193820537106231L;
    private String name;
    private String adrress;
    private String phone;
    private int imgSrc;
    private String desUrl;
    /**
     * Both coordinates stay 0.0 until their setters run, so an instance never given a position
     * reads as 0, 0.
     */
    private double latitude;
    private double longitude;

    public String getAdrress() {
        return adrress;
    }

    public String getDesUrl() {
        return desUrl;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setAdrress(String adrress) {
        this.adrress = adrress;
    }

    public void setDesUrl(String desUrl) {
        this.desUrl = desUrl;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
