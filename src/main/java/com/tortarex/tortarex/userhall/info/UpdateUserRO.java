package com.tortarex.tortarex.userhall.info;

import com.tortarex.tortarex.userhall.login.User;

import java.io.Serializable;

/**
 * Response data of a profile update: the user as saved by the server.
 */
public class UpdateUserRO implements Serializable {
    private User user;

    public User getUser() {
        return user;
    }
}
