/*
 * Delivers each click, with its view, to PersonalFragment.onMyOrderClick on the fragment captured
 * at construction, doing nothing else itself.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class PersonalFragmentOrderClick implements View.OnClickListener {
    private final PersonalFragment fragment;

    public PersonalFragmentOrderClick(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onMyOrderClick(view);
    }
}
