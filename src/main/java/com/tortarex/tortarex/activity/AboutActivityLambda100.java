package com.tortarex.tortarex.activity;

/**
 * Runnable calling back into AboutActivity; the stored field must hold an AboutActivity.
 */
final class AboutActivityLambda100 implements Runnable {
    private final Object activity;

    public AboutActivityLambda100(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((AboutActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_AboutActivity_lambda$2();
    }
}
