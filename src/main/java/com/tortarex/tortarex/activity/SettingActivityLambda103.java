package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.version.Version;

/**
 * Captures a SettingActivity and a Version; each click forwards both plus the view, casting on
 * every call.
 */
final class SettingActivityLambda103 implements View.OnClickListener {
    private final Object activity;
    private final Object version;

    public SettingActivityLambda103(Object activity, Object version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(View view) {
        ((SettingActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_SettingActivity_lambda$1(
                ((Version) this.version), view);
    }
}
