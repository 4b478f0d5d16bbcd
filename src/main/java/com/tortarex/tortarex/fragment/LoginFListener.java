/*
 * Declares one callback, onChangeActivity, which takes no arguments and returns nothing.
 */
package com.tortarex.tortarex.fragment;

public interface LoginFListener {
    void onChangeActivity();
}
