package com.tortarex.tortarex.activity;

import android.widget.RadioGroup;

/**
 * Forwards the radio group and its newly checked button id to one HealthPreorderActivity handler;
 * cast happens per change.
 */
final class HealthPreorderActivityLambda67 implements RadioGroup.OnCheckedChangeListener {
    private final Object activity;

    public HealthPreorderActivityLambda67(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ((HealthPreorderActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_HealthPreorderActivity_lambda$2(radioGroup, i);
    }
}
