package com.tortarex.tortarex.activity;

import android.view.View;

import com.tortarex.tortarex.version.Version;

/**
 * Captures a SplashActivity and a Version; each click forwards both plus the view, casting on
 * every call.
 */
final class SplashActivityLambda105 implements View.OnClickListener {
    private final Object activity;
    private final Object version;

    public SplashActivityLambda105(Object activity, Object version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onClick(View view) {
        ((SplashActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_SplashActivity_lambda$0(
                ((Version) this.version), view);
    }
}
