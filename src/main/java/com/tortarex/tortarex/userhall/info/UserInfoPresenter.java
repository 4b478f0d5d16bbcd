/*
 * Presenter for editing the user's profile. start takes the edited User from the view and sends it
 * to updateInfo. On success it saves the returned user through LoginDataHelp and then shows a
 * success message. validate checks one field value according to the type code of its UserUIO, and
 * stop disposes the pending request.
 */
package com.tortarex.tortarex.userhall.info;

import com.tortarex.libs.common.validator.IDCardValidator;
import com.tortarex.libs.common.validator.MobileNumberValidator;
import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.userhall.login.User;

import org.apache.commons.validator.routines.EmailValidator;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter implements UserInfoContract.Presenter {

    private Disposable disposableApi;

    private UserInfoContract.View view;

    public UserInfoPresenter(UserInfoContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    public static UserInfoPresenter getInstance(UserInfoContract.View view) {
        return new UserInfoPresenter(view);
    }

    private void saveLocal(User user) {
        LoginDataHelp.saveLoginUser(user);
    }

    @Override
    public void start() {
        User user = view.getEditedUser();

        disposableApi = RxHelper.handleApi(MJAplication.getApi().updateInfo(user), view,
                data -> {
                    // 保存本地
                    saveLocal(data.getUser());

                    // Shown only after the user returned by the server has been saved locally.
                    view.showSuccess("修改成功！");
                });
    }

    @Override
    public void stop() {
        if (disposableApi != null && !disposableApi.isDisposed()) {
            disposableApi.dispose();
            disposableApi = null;
        }
    }

    @Override
    public boolean validate(UserUIO userUIO, String value) {

        // Type codes: 1 is a mobile number, 2 an ID card, 4 an age and 5 an email; any other code,
        // such as 3, passes without a check.
        switch (userUIO.getType()) {
            case 1:

                MobileNumberValidator validator = MobileNumberValidator.getValidator();
                if (!validator.isValid(value)) {
                    view.showValidation(validator.getMessage());
                    return false;
                }
                break;
            case 2:
                IDCardValidator cardValidator = IDCardValidator.getValidator();
                if (!cardValidator.isValid(value)) {
                    view.showValidation(cardValidator.getMessage());
                    return false;
                }
                break;
            case 4:
                // Age must parse as an integer from 1 to 150 inclusive: "0" and "151" are rejected
                // as out of range, while "abc" or "" are rejected as not a number.
                int age;
                try {
                    age = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    view.showValidation("请填写正确的年龄信息");
                    return false;
                }
                if (age < 1 || age > 150) {
                    view.showValidation("您输入的年龄超出了正常范围");
                    return false;
                }
                break;
            case 5:
                // Uses the shared Apache Commons EmailValidator instance; on failure a fixed
                // message is shown instead of a message from the validator.
                EmailValidator emailValidator = EmailValidator.getInstance();

                if (!emailValidator.isValid(value)) {
                    view.showValidation("邮箱格式不正确！");
                    return false;
                }

                break;
        }

        // Reached when the value passes its check or when the type code has no check.
        return true;
    }
}
