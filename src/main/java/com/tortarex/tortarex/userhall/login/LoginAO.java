/*
 * Holds the account name and password that LoginDataHelp saves as Gson JSON when the user asks to
 * be remembered; the JSON keys are the field names pwd and uname.
 */
package com.tortarex.tortarex.userhall.login;

import java.io.Serializable;

public class LoginAO implements Serializable{
    private static final long serialVersionUID = 5807021098591498936L;
    private String pwd;
    private String uname;

    public LoginAO(String uname, String pwd) {
        this.pwd = pwd;
        this.uname = uname;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUname() {
        return uname;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
