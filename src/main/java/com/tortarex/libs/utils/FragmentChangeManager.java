/*
 * Switches which of several registered fragments is shown in one container, one at a time.
 * addFragment records a tag, class and arguments. If the FragmentManager already holds a fragment
 * under that tag, for instance after the activity is recreated, addFragment reuses it and detaches
 * it. onFragmentChanged then detaches the last shown fragment and attaches or creates the chosen
 * one in a single transaction, remembering it in mLastTab.
 */
package com.tortarex.libs.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

public class FragmentChangeManager {

	private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
	private FragmentActivity mActivity;
	public TabInfo mLastTab;
	private int mContainerId;

	public FragmentChangeManager(FragmentActivity activity, int containerId) {
		mActivity = activity;
		mContainerId = containerId;
	}

	public void addFragment(String tag, Class<?> clss, Bundle args) {
		TabInfo info = new TabInfo(tag, clss, args);
		info.fragment = mActivity.getSupportFragmentManager()
				.findFragmentByTag(tag);
		// Detaching keeps a reused fragment out of view until its tab is selected, so only the
		// chosen tab appears.
		if (info.fragment != null && !info.fragment.isDetached()) {
			FragmentTransaction ft = mActivity.getSupportFragmentManager()
					.beginTransaction();
			ft.detach(info.fragment);
			ft.commitAllowingStateLoss();
		}
		// Adding the same tag again replaces its earlier entry.
		mTabs.put(tag, info);
	}

	/**
	 * Selecting the current tab does nothing. A fragment is created on its first selection. A tab
	 * id that was never added detaches the current fragment and returns null.
	 */
	public Fragment onFragmentChanged(String tabId) {
		TabInfo newTab = mTabs.get(tabId);
		if (mLastTab != newTab) {
			FragmentTransaction ft = mActivity.getSupportFragmentManager()
					.beginTransaction();
			if (mLastTab != null) {
				if (mLastTab.fragment != null) {
					ft.detach(mLastTab.fragment);
				}
			}
			if (newTab != null) {
				if (newTab.fragment == null) {
					newTab.fragment = Fragment.instantiate(mActivity, newTab.clss.getName(),
							newTab.args);
					ft.add(mContainerId, newTab.fragment, newTab.tag);
				} else {
					ft.attach(newTab.fragment);
				}
			}

			mLastTab = newTab;
			ft.commitAllowingStateLoss();
			// Runs the commit immediately, so the returned fragment is already added or attached
			// when the caller receives it.
			mActivity.getSupportFragmentManager().executePendingTransactions();
		}
		return newTab == null ? null : newTab.fragment;
	}

	/**
	 * fragment stays null until the tab's first selection, unless a fragment with its tag already
	 * existed when it was added.
	 */
	public static final class TabInfo {
		private final String tag;
		private final Class<?> clss;
		private final Bundle args;
		private Fragment fragment;

		TabInfo(String _tag, Class<?> _class, Bundle _args) {
			tag = _tag;
			clss = _class;
			args = _args;
		}
	}
}
