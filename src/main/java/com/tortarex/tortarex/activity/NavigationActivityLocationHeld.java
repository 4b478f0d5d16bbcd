package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.util.PermissionHelper;

/**
 * Invoked through onPermissionGranted; calls NavigationActivity's handler for location permissions
 * already held.
 */
final class NavigationActivityLocationHeld implements PermissionHelper.GrantedListner {
    private final NavigationActivity activity;

    public NavigationActivityLocationHeld(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.onLocationPermissionHeld();
    }
}
