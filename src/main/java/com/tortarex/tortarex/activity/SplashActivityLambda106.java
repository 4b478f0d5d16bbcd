package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.version.Version;

/**
 * Same captured pair as SplashActivityLambda105 but forwards to a different SplashActivity
 * handler; casts happen per click.
 */
final class SplashActivityLambda106 implements View.OnClickListener {
    private final Object activity;
    private final Object version;

    public SplashActivityLambda106(Object activity, Object version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(View view) {
        ((SplashActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_SplashActivity_lambda$1(
                ((Version) this.version), view);
    }
}
