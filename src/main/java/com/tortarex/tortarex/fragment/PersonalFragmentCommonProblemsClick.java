/*
 * Delivers each click, with its view, to PersonalFragment.onCommonProblemsClick on the fragment
 * captured at construction, doing nothing else itself.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class PersonalFragmentCommonProblemsClick implements View.OnClickListener {
    private final PersonalFragment fragment;

    public PersonalFragmentCommonProblemsClick(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onCommonProblemsClick(view);
    }
}
