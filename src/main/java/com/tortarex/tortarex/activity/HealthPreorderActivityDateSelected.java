package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.widget.calendar.CalendarDialog;

/**
 * Receives the chosen date string from CalendarDialog and forwards it unchanged to
 * HealthPreorderActivity.
 */
final class HealthPreorderActivityDateSelected implements CalendarDialog.DateSeclectListener {
    private final HealthPreorderActivity activity;

    public HealthPreorderActivityDateSelected(HealthPreorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(String date) {
        this.activity.onDateSelected(date);
    }
}
