package com.tortarex.tortarex.userhall.info;

import java.io.Serializable;

/**
 * Request body for changing the password of the logged-in user: only the new password, the user
 * is known by the token.
 */
public class UpPwdAO implements Serializable {
    private String pwd;

    public UpPwdAO(String pwd) {
        this.pwd = pwd;
    }
}
