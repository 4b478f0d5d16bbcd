/*
 * Sends each click, with its view, to LoginFastFragment.onSendCodeClick on the fragment held since
 * construction; the listener keeps no other state.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class LoginFastFragmentSendCodeClick implements View.OnClickListener {
    private final LoginFastFragment fragment;

    public LoginFastFragmentSendCodeClick(LoginFastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSendCodeClick(view);
    }
}
