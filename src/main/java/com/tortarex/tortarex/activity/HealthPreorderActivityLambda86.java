package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.widget.calendar.CalendarDialog;

/**
 * Receives the chosen date string from CalendarDialog and forwards it unchanged to
 * HealthPreorderActivity; the activity is cast per call.
 */
final class HealthPreorderActivityLambda86 implements CalendarDialog.DateSeclectListener {
    private final Object activity;

    public HealthPreorderActivityLambda86(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onDateSelected(String str) {
        ((HealthPreorderActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_HealthPreorderActivity_lambda$1(str);
    }
}
