package com.tortarex.tortarex.activity;

import android.widget.RadioGroup;

/**
 * Forwards the radio group and its newly checked button id to PreOrderListActivity; the stored
 * field is cast per change.
 */
final class PreOrderListActivityLambda69 implements RadioGroup.OnCheckedChangeListener {
    private final Object activity;

    public PreOrderListActivityLambda69(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ((PreOrderListActivity) this.activity)._lambda$_com_tortarex_tortarex_activity_PreOrderListActivity_lambda$3(radioGroup, i);
    }
}
