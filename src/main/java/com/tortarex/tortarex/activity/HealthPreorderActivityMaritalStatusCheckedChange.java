package com.tortarex.tortarex.activity;

import android.widget.RadioGroup;

/**
 * Forwards the radio group and its newly checked button id to a second HealthPreorderActivity
 * handler.
 */
final class HealthPreorderActivityMaritalStatusCheckedChange implements RadioGroup.OnCheckedChangeListener {
    private final HealthPreorderActivity activity;

    public HealthPreorderActivityMaritalStatusCheckedChange(HealthPreorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.onMaritalStatusCheckedChanged(group, checkedId);
    }
}
