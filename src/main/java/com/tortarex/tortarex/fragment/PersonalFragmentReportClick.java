/*
 * Delivers each click, with its view, to PersonalFragment.onMyReportClick on the fragment captured
 * at construction, doing nothing else itself.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class PersonalFragmentReportClick implements View.OnClickListener {
    private final PersonalFragment fragment;

    public PersonalFragmentReportClick(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onMyReportClick(view);
    }
}
