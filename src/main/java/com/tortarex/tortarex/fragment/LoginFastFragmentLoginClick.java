/*
 * Sends each click, with its view, to LoginFastFragment.onLoginClick on the fragment held since
 * construction; the listener keeps no other state.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class LoginFastFragmentLoginClick implements View.OnClickListener {
    private final LoginFastFragment fragment;

    public LoginFastFragmentLoginClick(LoginFastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onLoginClick(view);
    }
}
