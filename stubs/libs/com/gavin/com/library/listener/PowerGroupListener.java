package com.gavin.com.library.listener;

import android.view.View;

/**
 * Stand-in for StickyDecoration's PowerGroupListener: names the group of an adapter position and
 * makes the header view drawn for it.
 */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
