package com.tortarex.tortarex.userhall.info;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;
import com.tortarex.tortarex.userhall.login.User;

public interface UserInfoContract {

    interface Presenter extends BasePresenter {
        /**
         * Returns false after showing a message when value fails the check for the type of userUIO.
         */
        boolean validate(UserUIO userUIO, String value);
    }

    interface View extends BaseView<Presenter, UpdateUserRO> {

        User getEditedUser();

        void showValidation(String msg);

        void showSuccess(String msg);
    }
}
