package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.util.PermissionHelper;

/**
 * Invoked through onPermissionGranted; calls NavigationActivity's handler for location permissions
 * granted in the system dialog, so the field must be a NavigationActivity.
 */
final class NavigationActivityLambda83 implements PermissionHelper.GrantedListner {
    private final Object activity;

    public NavigationActivityLambda83(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onPermissionGranted() {
        ((NavigationActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_NavigationActivity_lambda$1();
    }
}
