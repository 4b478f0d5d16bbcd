package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.util.PermissionHelper;

/**
 * Invoked through onPermissionGranted; calls the other LocationActivity handler without arguments;
 * the field must be a LocationActivity.
 */
final class LocationActivityLambda82 implements PermissionHelper.GrantedListner {
    private final Object activity;

    public LocationActivityLambda82(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onPermissionGranted() {
        ((LocationActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_LocationActivity_lambda$0();
    }
}
