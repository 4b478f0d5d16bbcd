/*
 * Plain data holder with five text fields that is both Serializable and convertible to JSON;
 * toGson turns the object into JSON whose keys are the field names.
 */
package com.tortarex.tortarex.userhall.login;

import com.google.gson.Gson;

import java.io.Serializable;

public class Person implements Serializable {
    private String des;
    private String gogo;
    private String name;
    private String targo;
    private String url;

    public String getDes() {
        return des;
    }

    public String getGogo() {
        return gogo;
    }

    public String getName() {
        return name;
    }

    public String getTargo() {
        return targo;
    }

    public String getUrl() {
        return url;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setGogo(String gogo) {
        this.gogo = gogo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargo(String targo) {
        this.targo = targo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 转为gson
     */
    public String toGson() {
        // Gson writes the fields by reflection, so renaming a field changes its JSON key, and
        // under Gson's default settings null fields are left out.
        return new Gson().toJson(this);
    }


}
