/*
 * MVP contract for password changes: the View supplies input and shows validation messages, while
 * the Presenter validates the input and sends the request. AO carries the username, the new
 * password and the verification code for the reset request.
 */
package com.tortarex.tortarex.userhall.info;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

public interface UpdatePwdContract {

    class AO {
        private String uname;

        private String pwd;

        private String vcode;

        /**
         * Values are stored as given; they are checked only later, by the presenter's findPwd.
         */
        public AO(String uname, String pwd, String vcode) {
            this.pwd = pwd;
            this.uname = uname;
            this.vcode = vcode;
        }

        public String getPwd() {
            return pwd;
        }

        public String getUname() {
            return uname;
        }

        public String getVcode() {
            return vcode;
        }
    }

    interface Presenter extends BasePresenter {
        /**
         * 验证数据
         */
        boolean validate(String password);

        void findPwd(AO params);
    }

    interface View extends BaseView<Presenter, String> {
        void showValidation(String msg);

        UpPwdAO getUpPwdAO();
    }
}
