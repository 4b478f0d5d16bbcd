/*
 * Forwards each banner click, with its position, to HealthLiveFragment.onBannerClick on the
 * fragment given to the constructor, adding no logic of its own.
 */
package com.tortarex.tortarex.fragment;

import com.youth.banner.listener.OnBannerListener;

final class HealthLiveFragmentBannerClick implements OnBannerListener {
    private final HealthLiveFragment fragment;

    public HealthLiveFragmentBannerClick(HealthLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnBannerClick(int position) {
        fragment.onBannerClick(position);
    }
}
