package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to UserInfoActivity.onBackClick.
 */
final class UserInfoActivityBackClick implements View.OnClickListener {
    private final UserInfoActivity activity;

    public UserInfoActivityBackClick(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
