package com.tortarex.tortarex.userhall.login;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

/**
 * <pre>
 *     desc   : 登陆接口
 * </pre>
 */

public interface LoginContract {
    interface Presenter extends BasePresenter {

        /**
         * 登陆验证
         *
         * @param account
         * @param password
         * @param isSavePWD
         * @return 验证是否通过
         */
        boolean validate(String account, String password, boolean isSavePWD);

        /**
         * 手机验证码登陆
         *
         * @param account 手机号码
         * @param smsCode 验证码
         */
        void loginSms(String account, String smsCode);
    }

    interface View extends BaseView<Presenter, LoginData> {
        /**
         * 显示验证未通过的提示
         *
         * @param msg
         */
        void showValidation(String msg);

        /**
         * 登录成功
         *
         * @param msg
         */
        void showSuccess(String msg);
    }
}
