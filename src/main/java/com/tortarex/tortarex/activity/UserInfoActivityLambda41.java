package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to UserInfoActivity; a non-UserInfoActivity field throws
 * ClassCastException on click.
 */
final class UserInfoActivityLambda41 implements View.OnClickListener {
    private final Object activity;

    public UserInfoActivityLambda41(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((UserInfoActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_UserInfoActivity_lambda$0(view);
    }
}
