package com.tortarex.tortarex.activity;

import android.view.View;

/**
 * Back button of the title bar: passes the click to SettingActivity.onBackClick.
 */
final class SettingActivityBackClick implements View.OnClickListener {
    private final SettingActivity activity;

    public SettingActivityBackClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
