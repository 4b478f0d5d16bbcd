package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.version.Version;

/**
 * Upgrade button of the update dialog: passes the offered Version and the click to
 * SplashActivity.onUpgradeClick.
 */
final class SplashActivityUpgradeClick implements View.OnClickListener {
    private final SplashActivity activity;
    private final Version version;

    public SplashActivityUpgradeClick(SplashActivity activity, Version version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onUpgradeClick(this.version, view);
    }
}
