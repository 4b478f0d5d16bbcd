package com.tortarex.tortarex.activity;

import android.widget.RadioGroup;

/**
 * Forwards the radio group and its newly checked button id to one HealthPreorderActivity handler.
 */
final class HealthPreorderActivityGenderCheckedChange implements RadioGroup.OnCheckedChangeListener {
    private final HealthPreorderActivity activity;

    public HealthPreorderActivityGenderCheckedChange(HealthPreorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.onGenderCheckedChanged(group, checkedId);
    }
}
