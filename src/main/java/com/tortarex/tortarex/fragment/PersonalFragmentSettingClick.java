/*
 * Delivers each click, with its view, to PersonalFragment.onSettingClick on the fragment captured
 * at construction, doing nothing else itself.
 */
package com.tortarex.tortarex.fragment;

import android.view.View;

final class PersonalFragmentSettingClick implements View.OnClickListener {
    private final PersonalFragment fragment;

    public PersonalFragmentSettingClick(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSettingClick(view);
    }
}
