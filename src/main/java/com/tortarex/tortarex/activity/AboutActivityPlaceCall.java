package com.tortarex.tortarex.activity;

/**
 * Runnable that places the call through AboutActivity when the permission is already held.
 */
final class AboutActivityPlaceCall implements Runnable {
    private final AboutActivity activity;

    public AboutActivityPlaceCall(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.placeCall();
    }
}
