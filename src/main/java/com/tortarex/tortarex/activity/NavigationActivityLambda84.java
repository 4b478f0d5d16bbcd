package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.util.PermissionHelper;

/**
 * Invoked through onPermissionGranted; calls NavigationActivity's handler for location permissions
 * already held; the field must be a NavigationActivity.
 */
final class NavigationActivityLambda84 implements PermissionHelper.GrantedListner {
    private final Object activity;

    public NavigationActivityLambda84(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onPermissionGranted() {
        ((NavigationActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_NavigationActivity_lambda$0();
    }
}
