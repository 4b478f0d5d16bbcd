package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Forwards the clicked view to SettingActivity; a non-SettingActivity field throws
 * ClassCastException on click.
 */
final class SettingActivityLambda35 implements View.OnClickListener {
    private final Object activity;

    public SettingActivityLambda35(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((SettingActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_SettingActivity_lambda$0(view);
    }
}
