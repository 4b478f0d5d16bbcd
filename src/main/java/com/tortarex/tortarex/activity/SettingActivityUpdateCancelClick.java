package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.version.Version;

/**
 * Cancel button of the update dialog: passes the offered Version and the click to
 * SettingActivity.onUpdateCancelClick.
 */
final class SettingActivityUpdateCancelClick implements View.OnClickListener {
    private final SettingActivity activity;
    private final Version version;

    public SettingActivityUpdateCancelClick(SettingActivity activity, Version version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onUpdateCancelClick(this.version, view);
    }
}
