/*
 * Holds the logged-in user's profile as returned in the login data. LoginDataHelp stores it
 * through toGson and reads it back with Gson, and UserApi posts it as the body of updateInfo. The
 * JSON keys are the field names, so renaming a field stops previously stored JSON from filling it.
 */
package com.tortarex.tortarex.userhall.login;

import com.google.gson.Gson;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Fixes the Java serialization identity of the class; Gson skips static fields, so this value
     * never appears in the JSON.
     */
    private static final long serialVersionUID = -5215002641126945621L;
    private String age;
    private String cname;
    private String department;
    private String gender;
    /**
     * id is the only int field, so it reads back as 0 when the JSON lacks it, while the String
     * fields read back as null.
     */
    private int id;
    private String idc;
    private String mail;
    private String marry;
    private String phone;
    private String pwd;
    private String rname;
    private String uname;

    public String getAge() {
        return age;
    }

    public String getCname() {
        return cname;
    }

    public String getDepartment() {
        return department;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getIdc() {
        return idc;
    }

    public String getMail() {
        return mail;
    }

    public String getMarry() {
        return marry;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRname() {
        return rname;
    }

    public String getUname() {
        return uname;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMarry(String marry) {
        this.marry = marry;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * 转为gson
     */
    public String toGson() {
        // Writes out every non-null field, pwd included.
        return new Gson().toJson(this);
    }
}
