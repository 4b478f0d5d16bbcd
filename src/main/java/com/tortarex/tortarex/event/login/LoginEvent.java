/*
 * Outcome of a login attempt: a success flag plus an info string. Both are given to the
 * constructor and can be replaced later through setters.
 */
package com.tortarex.tortarex.event.login;

public class LoginEvent {
    private boolean isSuccess;

    private String info;


    public LoginEvent(boolean isSuccess, String info) {
        this.isSuccess = isSuccess;
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
