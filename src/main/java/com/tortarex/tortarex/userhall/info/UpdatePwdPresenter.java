/*
 * Presenter that checks and sends password requests, keeping one pending API call in
 * disposableApi. findPwd validates the username as a mobile number and then the password before
 * calling repwd. start sends the view's UpPwdAO to updatePwd without local checks. stop disposes
 * the call that was stored last.
 */
package com.tortarex.tortarex.userhall.info;

import com.tortarex.libs.common.validator.MobileNumberValidator;
import com.tortarex.libs.common.validator.PasswordValidator;
import com.tortarex.libs.common.validator.Validator;
import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.disposables.Disposable;

public class UpdatePwdPresenter implements UpdatePwdContract.Presenter {

    private Disposable disposableApi;

    private UpdatePwdContract.View view;

    public UpdatePwdPresenter(UpdatePwdContract.View view) {
        this.view = view;
        // Registers itself with the view while being built, so the view holds its presenter as
        // soon as this constructor returns.
        view.setPresenter(this);
    }

    public static UpdatePwdPresenter getInstance(UpdatePwdContract.View view){
        return new UpdatePwdPresenter(view);
    }


    @Override
    public void stop() {
        if (disposableApi != null && !disposableApi.isDisposed()){
            disposableApi.dispose();
            disposableApi = null;
        }
    }

    @Override
    public boolean validate(String password) {

        Validator validator = PasswordValidator.getValidator();
        if (!validator.isValid(password)) {
            view.showValidation(validator.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public void findPwd(UpdatePwdContract.AO params) {

        String uname = params.getUname();

        MobileNumberValidator validator = MobileNumberValidator.getValidator();
        // The first failing check shows its message and returns, so an invalid username means the
        // password is never checked.
        if (!validator.isValid(uname)) {
            view.showValidation(validator.getMessage());
            return;
        }

        String pwd = params.getPwd();

        Validator pwdValidator = PasswordValidator.getValidator();
        if (!pwdValidator.isValid(pwd)) {
            view.showValidation(pwdValidator.getMessage());
            return;
        }


        // Replaces any earlier handle in disposableApi, so stop cancels only the most recent call.
        disposableApi = RxHelper.handleApi4ResultRO(MJAplication.getApi().repwd(params), view);
    }

    @Override
    public void start() {
        UpPwdAO ao  = view.getUpPwdAO();

        disposableApi = RxHelper.handleApi4ResultRO(MJAplication.getApi().updatePwd(ao), view);
    }
}
