/*
 * Drives registration. start reads the form from the view and checks the user name, then the
 * password. Only if both pass does it hand the register API call, the view and a success callback
 * to RxHelper. The Disposable it gets back is kept so that stop can cancel the call.
 */
package com.tortarex.tortarex.userhall.register;

import android.support.annotation.NonNull;

import com.tortarex.libs.common.validator.MobileNumberValidator;
import com.tortarex.libs.common.validator.PasswordValidator;
import com.tortarex.libs.common.validator.Validator;
import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;

import io.reactivex.disposables.Disposable;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View view;
    private Disposable disposableApi;

    /**
     * Registers itself with the view, so the view holds the presenter as soon as getInstance
     * returns; each getInstance call makes a new presenter.
     */
    private RegisterPresenter(@NonNull RegisterContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    public static RegisterPresenter getInstance(@NonNull RegisterContract.View view) {
        return new RegisterPresenter(view);
    }

    @Override
    public void start() {
        final RegisterAO ao = view.getResisterAO();
        if (!validate(ao)) return;

        disposableApi = RxHelper.handleApi4ResultRO(MJAplication.getApi().register(ao), view,
                new RxHelper.Additional4ResultRO() {
                    @Override
                    public void additional() {
                        // Stores the registered user name with an empty second value through
                        // LoginDataHelp.
                        LoginDataHelp.saveLoginAO(ao.getUname(), "");
                    }
                });
    }

    @Override
    public void stop() {
        // Setting the field to null after dispose makes a second stop do nothing.
        if (disposableApi != null && !disposableApi.isDisposed()) {
            disposableApi.dispose();
            disposableApi = null;
        }
    }

    /**
     * Checks run in order and stop at the first failure, so a bad user name hides any password
     * problem and only one message reaches the view.
     */
    public boolean validate(RegisterAO ao) {
        MobileNumberValidator unameValidator = MobileNumberValidator.getValidator();
        Validator passwordValidator = PasswordValidator.getValidator();
        if (!unameValidator.isValid(ao.getUname())) {
            view.showValidation(unameValidator.getMessage());
            return false;
        }
        if (!passwordValidator.isValid(ao.getPwd())) {
            view.showValidation(passwordValidator.getMessage());
            return false;
        }
        return true;
    }
}
