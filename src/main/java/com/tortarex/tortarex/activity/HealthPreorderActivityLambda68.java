package com.tortarex.tortarex.activity;

import android.widget.RadioGroup;

/**
 * Forwards the radio group and its newly checked button id to a second HealthPreorderActivity
 * handler; cast happens per change.
 */
final class HealthPreorderActivityLambda68 implements RadioGroup.OnCheckedChangeListener {
    private final Object activity;

    public HealthPreorderActivityLambda68(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ((HealthPreorderActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_HealthPreorderActivity_lambda$3(radioGroup, i);
    }
}
