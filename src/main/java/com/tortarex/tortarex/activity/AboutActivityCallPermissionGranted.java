package com.tortarex.tortarex.activity;

/**
 * Runnable calling back into AboutActivity once the call permission is granted.
 */
final class AboutActivityCallPermissionGranted implements Runnable {
    private final AboutActivity activity;

    public AboutActivityCallPermissionGranted(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.onCallPermissionGranted();
    }
}
