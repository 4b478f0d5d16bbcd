/*
 * Drives the login screen: validate checks the phone number and password and caches them, start
 * sends the password login, and loginSms sends the SMS-code login. On success each path saves the
 * token and user through LoginDataHelp and then tells the view. validate must return true before
 * start is called, because start reads the cached account and password fields. stop cancels the
 * pending request held in disposableApi.
 */
package com.tortarex.tortarex.userhall.login;

import android.support.annotation.NonNull;

import com.tortarex.libs.common.validator.MobileNumberValidator;
import com.tortarex.libs.common.validator.PasswordValidator;
import com.tortarex.libs.common.validator.Validator;
import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc   : 登陆Presenter
 * </pre>
 */

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View view;
    private Disposable disposableApi;
    private String account;
    private String password;
    private boolean isSavePWD;

    /**
     * The constructor registers this presenter with the view, so every getInstance call yields a
     * new presenter wired to that view.
     */
    private LoginPresenter(@NonNull LoginContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    public static LoginPresenter getInstance(@NonNull LoginContract.View view) {
        return new LoginPresenter(view);
    }

    @Override
    public void start() {
        disposableApi = RxHelper.handleApi(MJAplication.getApi().login(getAccount(), getPassword()), this.view, data -> {
            saveData(data);
            view.showSuccess("登录成功！");
        });
    }

    private void saveData(LoginData data) {
        saveLoginData(data);
        LoginDataHelp.saveNeedRemember(isSavePWD());
        // The remember flag decides whether the account and password are saved for next time or an
        // earlier saved pair is cleared.
        if (isSavePWD()) {
            LoginDataHelp.saveLoginAO(getAccount(), getPassword());
        } else {
            LoginDataHelp.cleanLoginAO();
        }
    }

    private void saveLoginData(LoginData data) {
        String token = data.getToken();
        LoginDataHelp.saveLoginUser(data.getUser());
        LoginDataHelp.saveLoginToken(token);
    }

    @Override
    public void stop() {
        // start and loginSms both store their request here, so stop cancels only the latest one;
        // setting it to null makes a second stop do nothing.
        if (disposableApi != null && !disposableApi.isDisposed()) {
            disposableApi.dispose();
            disposableApi = null;
        }
    }

    @Override
    public boolean validate(String account, String password, boolean isSavePWD) {
        MobileNumberValidator mobileValidator = MobileNumberValidator.getValidator();
        Validator passwordValidator = PasswordValidator.getValidator();
        //验证账号,并且提示消息
        if (!mobileValidator.isValid(account)) {
            view.showValidation(mobileValidator.getMessage());
            return false;
        }
        //验证密码,并且提示消息
        if (!passwordValidator.isValid(password)) {
            view.showValidation(passwordValidator.getMessage());
            return false;
        }
        // The fields are set only after both checks pass, so a failed call keeps the previous
        // values. The phone check runs first, so when both inputs are bad only its message is
        // shown.
        setAccount(account);
        setPassword(password);
        setSavePWD(isSavePWD);
        return true;
    }

    @Override
    public void loginSms(String account, String smsCode) {
        MobileNumberValidator mobileValidator = MobileNumberValidator.getValidator();
        //验证账号,并且提示消息
        if (!mobileValidator.isValid(account)) {
            view.showValidation(mobileValidator.getMessage());
            return;
        }
        // Unlike start, this path saves only the token and user and leaves the remember flag and
        // saved credentials unchanged.
        disposableApi = RxHelper.handleApi(MJAplication.getApi().loginPC(account, smsCode), this.view, data -> {
            saveLoginData(data);
            view.showSuccess("登录成功！");
        });
    }


    private String getAccount() {
        return account;
    }

    private void setAccount(String account) {
        this.account = account;
    }

    private String getPassword() {
        return password;
    }

    private void setPassword(String password) {
        this.password = password;
    }

    private boolean isSavePWD() {
        return isSavePWD;
    }

    private void setSavePWD(boolean savePWD) {
        isSavePWD = savePWD;
    }
}
