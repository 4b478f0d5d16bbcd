/*
 * Mutable request object for submitting a pre-order. The form view builds it in getAO,
 * PreOrderPresenter.validate checks it, and the whole object is then passed to the preOrder API
 * call.
 */
package com.tortarex.tortarex.preorder;

import java.io.Serializable;

public class PreOrderAO implements Serializable {

    /**
     * Required: validate rejects a null or empty value here. It does the same for aname, pname,
     * rdate, rname, gender and marry.
     */
    private String period;
    /**
     * uphone, uid and cname are not checked by validate and go out with whatever the view set.
     */
    private String uphone;
    /**
     * The integer ids pid and aid are not checked by validate; an id that was never set stays 0.
     */
    private int pid;
    private int aid;
    private String pname;
    private String aname;
    private String rdate;
    private int uid;
    private String rname;
    /**
     * Because this is a primitive, an age that was never set reads as 0, and validate's range of 1
     * to 150 rejects it.
     */
    private int age;
    /**
     * Checked by IDCardValidator rather than by an emptiness test. The validator's own message is
     * what the user sees when it fails.
     */
    private String idc;
    private String gender;
    private String marry;
    private String cname;

    public int getAge() {
        return age;
    }

    public int getAid() {
        return aid;
    }

    public String getAname() {
        return aname;
    }

    public String getCname() {
        return cname;
    }

    public String getGender() {
        return gender;
    }

    public String getIdc() {
        return idc;
    }

    public String getMarry() {
        return marry;
    }

    public String getPeriod() {
        return period;
    }

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getRdate() {
        return rdate;
    }

    public String getRname() {
        return rname;
    }

    public int getUid() {
        return uid;
    }

    public String getUphone() {
        return uphone;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setMarry(String marry) {
        this.marry = marry;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }
}
