package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.util.PermissionHelper;

/**
 * Invoked through onPermissionGranted; calls NavigationActivity's handler for location permissions
 * granted in the system dialog.
 */
final class NavigationActivityLocationGranted implements PermissionHelper.GrantedListner {
    private final NavigationActivity activity;

    public NavigationActivityLocationGranted(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.onLocationPermissionGranted();
    }
}
