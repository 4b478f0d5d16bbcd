package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to UpdatePwdActivity.onBackClick.
 */
final class UpdatePwdActivityBackClick implements View.OnClickListener {
    private final UpdatePwdActivity activity;

    public UpdatePwdActivityBackClick(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
