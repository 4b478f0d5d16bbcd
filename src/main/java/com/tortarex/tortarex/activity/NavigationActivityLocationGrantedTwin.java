package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.util.PermissionHelper;

/**
 * Invoked through onPermissionGranted; calls NavigationActivity's handler for location permissions
 * granted in the system dialog (the twin of NavigationActivityLocationGranted).
 */
final class NavigationActivityLocationGrantedTwin implements PermissionHelper.GrantedListner {
    private final NavigationActivity activity;

    public NavigationActivityLocationGrantedTwin(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.onLocationPermissionGranted();
    }
}
