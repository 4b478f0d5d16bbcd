package com.tortarex.tortarex.fragment;

import android.view.View;

final class PersonalFragmentClick4 implements View.OnClickListener {
    private final Object fragment;

    private final void invoke(View view) {
        ((PersonalFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_PersonalFragment_lambda$4(view);
    }

    /**
     * o must be a PersonalFragment; a wrong type fails at click time, not here.
     */
    public PersonalFragmentClick4(Object o) {
        this.fragment = o;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
