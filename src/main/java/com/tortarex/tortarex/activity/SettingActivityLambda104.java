package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.version.Version;

/**
 * Same captured pair as SettingActivityLambda103 but forwards to a different SettingActivity
 * handler; casts happen per click.
 */
final class SettingActivityLambda104 implements View.OnClickListener {
    private final Object activity;
    private final Object version;

    public SettingActivityLambda104(Object activity, Object version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(View view) {
        ((SettingActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_SettingActivity_lambda$2(
                ((Version) this.version), view);
    }
}
