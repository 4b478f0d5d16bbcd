package com.tortarex.tortarex.widget.calendar;

import android.view.View;

/**
 * Forwards a click to the adapter's handler with the bound cell. Both fields are cast on every
 * click, so a wrong type fails only then.
 */
final class CellViewClickListener implements View.OnClickListener {
    private final Object adapter;

    private final Object cell;

    private final void dispatchClick(View view) {
        ((CalendarAdapter) adapter)._lambda$_com_tortarex_tortarex_widget_calendar_CalendarAdapter_lambda$0((CalendarCell) cell, view);
    }

    public CellViewClickListener(Object adapter, Object cell) {
        this.adapter = adapter;
        this.cell = cell;

    }

    @Override
    public final void onClick(View view) {
        dispatchClick(view);
    }
}
