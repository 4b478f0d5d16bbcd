package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.util.PermissionHelper;

/**
 * Invoked through onPermissionGranted; calls a LocationActivity handler without arguments, so the
 * field must be a LocationActivity.
 */
final class LocationActivityLambda81 implements PermissionHelper.GrantedListner {
    private final Object activity;

    public LocationActivityLambda81(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onPermissionGranted() {
        ((LocationActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_LocationActivity_lambda$1();
    }
}
