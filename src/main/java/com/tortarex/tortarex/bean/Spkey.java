/*
 * Constant key strings, including the shared preference key for the login state.
 */
package com.tortarex.tortarex.bean;

public class Spkey {

    /** shared preference IS_LOGIN */
    public static final String IS_LOGIN = "spk_is_login";

    public static final String LOGIN_FROM_INLET = "spk_from_inlet";
}
