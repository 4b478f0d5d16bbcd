/*
 * Delivers each click, with its view, to PersonalFragment.onUserInfoClick on the fragment captured
 * at construction, doing nothing else itself.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class PersonalFragmentUserInfoClick implements View.OnClickListener {
    private final PersonalFragment fragment;

    public PersonalFragmentUserInfoClick(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onUserInfoClick(view);
    }
}
