/*
 * Serializable holder for the registration form's five string fields, filled in by the view and
 * read by RegisterPresenter, which validates it and passes it whole to the register API call.
 */
package com.tortarex.tortarex.userhall.register;

import java.io.Serializable;

public class RegisterAO implements Serializable {
    /**
     * Validated as a mobile number, and after registration saved as the login name.
     */
    private String uname;
    private String pwd;
    private String idc;
    private String phone;
    private String vcode;

    public String getIdc() {
        return idc;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUname() {
        return uname;
    }

    public String getVcode() {
        return vcode;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
