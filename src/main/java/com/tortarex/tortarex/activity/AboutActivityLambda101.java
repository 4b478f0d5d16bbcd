package com.tortarex.tortarex.activity;

/**
 * Runnable forwarding to a different AboutActivity handler; field must hold an AboutActivity.
 */
final class AboutActivityLambda101 implements Runnable {
    private final Object activity;

    public AboutActivityLambda101(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((AboutActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_AboutActivity_lambda$1();
    }
}
