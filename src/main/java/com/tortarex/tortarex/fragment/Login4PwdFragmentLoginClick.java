/*
 * Sends each click, with its view, to Login4PwdFragment.onLoginClick on the fragment held since
 * construction; the listener keeps no other state.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class Login4PwdFragmentLoginClick implements View.OnClickListener {
    private final Login4PwdFragment fragment;

    public Login4PwdFragmentLoginClick(Login4PwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onLoginClick(view);
    }
}
