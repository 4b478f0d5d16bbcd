package com.tortarex.tortarex.fragment;

import com.youth.banner.listener.OnBannerListener;

final class HealthLiveFragmentBannerClick6 implements OnBannerListener {
    private final Object fragment;

    private final void invoke(int position) {
        ((HealthLiveFragment) this.fragment)._lambda$_com_tortarex_tortarex_fragment_HealthLiveFragment_lambda$6(position);
    }

    /**
     * o must be a HealthLiveFragment; a wrong type throws ClassCastException only when a banner is
     * clicked.
     */
    public HealthLiveFragmentBannerClick6(Object o) {
        this.fragment = o;
    }

    @Override
    public final void OnBannerClick(int position) {
        invoke(position);
    }
}
