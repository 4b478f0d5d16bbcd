/*
 * Delivers each click, with its view, to PersonalFragment.onComInfoClick on the fragment captured
 * at construction, doing nothing else itself.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class PersonalFragmentComInfoClick implements View.OnClickListener {
    private final PersonalFragment fragment;

    public PersonalFragmentComInfoClick(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onComInfoClick(view);
    }
}
