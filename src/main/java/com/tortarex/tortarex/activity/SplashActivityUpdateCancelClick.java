package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.version.Version;

/**
 * Cancel button of the update dialog: passes the offered Version and the click to
 * SplashActivity.onUpdateCancelClick.
 */
final class SplashActivityUpdateCancelClick implements View.OnClickListener {
    private final SplashActivity activity;
    private final Version version;

    public SplashActivityUpdateCancelClick(SplashActivity activity, Version version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onUpdateCancelClick(this.version, view);
    }
}
