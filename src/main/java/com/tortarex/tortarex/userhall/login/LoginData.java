package com.tortarex.tortarex.userhall.login;

import java.io.Serializable;

/**
 * Response data of a login: the session token and the logged-in user.
 */
public class LoginData implements Serializable {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
