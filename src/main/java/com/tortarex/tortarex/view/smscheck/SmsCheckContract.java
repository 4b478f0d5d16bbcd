/*
 * Declares the view and presenter pair for a button that requests an SMS code, adding mobile
 * input, validation messages, enable state and label text.
 */
package com.tortarex.tortarex.view.smscheck;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

public class SmsCheckContract {

    interface View extends BaseView<Presenter, String> {

        void showValidation(String errorMsg);

        String getMobile();

        void setStatus(boolean status);

        void setData(String data);

    }

    interface Presenter extends BasePresenter {

        void destroy();

    }
}
