/*
 * Pairs the registration view, which supplies the form and shows validation messages, with a
 * presenter that adds nothing to BasePresenter.
 */
package com.tortarex.tortarex.userhall.register;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

public interface RegisterContract {
    interface View extends BaseView<Presenter, String> {
        RegisterAO getResisterAO();

        void showValidation(String msg);
    }

    interface Presenter extends BasePresenter {
    }
}
