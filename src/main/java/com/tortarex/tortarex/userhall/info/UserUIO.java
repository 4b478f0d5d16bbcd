package com.tortarex.tortarex.userhall.info;

import java.io.Serializable;

/**
 * One editable profile field handed to the edit screen: type is the field code (1 phone, 2 ID
 * card, 3 real name, 4 age, 5 email, 6 company, 7 gender, 8 marital status), title the screen
 * title, value the current value.
 */
public class UserUIO implements Serializable {

    private static final long serialVersionUID = -1759382046617384902L;
    private int type;
    private String title;
    private String value;

    public UserUIO(int type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
