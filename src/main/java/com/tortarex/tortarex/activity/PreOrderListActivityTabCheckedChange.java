package com.tortarex.tortarex.activity;

import android.widget.RadioGroup;

/**
 * Forwards the radio group and its newly checked button id to PreOrderListActivity.
 */
final class PreOrderListActivityTabCheckedChange implements RadioGroup.OnCheckedChangeListener {
    private final PreOrderListActivity activity;

    public PreOrderListActivityTabCheckedChange(PreOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.onTabCheckedChanged(group, checkedId);
    }
}
