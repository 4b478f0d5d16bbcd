/*
 * A serializable value object that holds one checkup package's display data: title, description,
 * image id, price text and a detail page address. The constructor sets the title, description and
 * image; the price and address stay null until their setters are called.
 */
package com.tortarex.tortarex.healthproject;

import java.io.Serializable;

public class HealthProject implements Serializable{

    private static final long serialVersionUID = 9064172549014470933L;
    private String title;
    private String des;
    private String desUrl;
    /**
     * The shown presenter fills this with Android drawable resource ids.
     */
    private int imgSrc;
    /**
     * This is display text with the currency sign already in it, not a number, so any arithmetic
     * or sorting would first have to parse it.
     */
    private String price;

    public HealthProject(String title, String des, int imgSrc) {
        this.title = title;
        this.des = des;
        this.imgSrc = imgSrc;
    }

    public String getDes() {
        return des;
    }

    public String getDesUrl() {
        return desUrl;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDesUrl(String desUrl) {
        this.desUrl = desUrl;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
