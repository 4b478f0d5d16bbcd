package com.tortarex.tortarex.widget.calendar;

import android.view.View;

/**
 * Forwards a click to the adapter's handler with the bound cell.
 */
final class CellViewClickListener implements View.OnClickListener {
    private final CalendarAdapter adapter;

    private final CalendarCell cell;

    public CellViewClickListener(CalendarAdapter adapter, CalendarCell cell) {
        this.adapter = adapter;
        this.cell = cell;

    }

    @Override
    public final void onClick(View view) {
        adapter.onCellClick(cell, view);
    }
}
