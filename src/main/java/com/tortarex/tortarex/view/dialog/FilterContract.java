/*
 * Pairs a filter view with its presenter. Neither interface adds anything to the base MVP types.
 */
package com.tortarex.tortarex.view.dialog;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

public interface FilterContract {
    interface View extends BaseView<Presenter, String> {

    }

    interface Presenter extends BasePresenter {

    }
}
