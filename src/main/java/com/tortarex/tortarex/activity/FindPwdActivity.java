/*
 * Password-reset screen. The user enters a phone number, requests an SMS code through
 * SmsCheckView, and types the code and a new password. Submit sends these to the presenter's
 * findPwd. Validation and error messages appear as toasts. On success, the stored login is
 * cleared, the remembered password is emptied, and the app restarts at LoginActivity in a new
 * task. The presenter arrives through setPresenter and is stopped in onStop.
 */
package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.userhall.info.UpPwdAO;
import com.tortarex.tortarex.userhall.info.UpdatePwdContract;
import com.tortarex.tortarex.userhall.info.UpdatePwdPresenter;
import com.tortarex.tortarex.userhall.login.LoginAO;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.view.TitleView;
import com.tortarex.tortarex.view.smscheck.SmsCheckView;

public class FindPwdActivity extends AppCompatActivity implements UpdatePwdContract.View,View.OnClickListener{

    private EditText edit_phone;
    private EditText edit_vcode;
    private EditText edit_pwd;
    private SmsCheckView send_vcode;
    private TitleView titleView;
    private Button btn_submit;
    /**
     * Assigned through setPresenter and used by the submit click and by onStop.
     */
    private UpdatePwdContract.Presenter presenter;
    private CheckBox cb_showpwd;


    /**
     * Prefills the phone field with the remembered user name, if any, and puts the cursor at the
     * end.
     */
    private void initSetData() {
        LoginAO loginAO = LoginDataHelp.getLoginAO();
        if (loginAO!=null) {
            edit_phone.setText(loginAO.getUname());
        }
        edit_phone.setSelection(edit_phone.length());
    }

    private void initView() {
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_vcode = (EditText) findViewById(R.id.edit_vcode);
        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
        cb_showpwd = (CheckBox) findViewById(R.id.cb_showpwd);
        send_vcode = (SmsCheckView) findViewById(R.id.send_vcode);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setOnBackClick(new FindPwdActivityBackClick(this));
        btn_submit = (Button) findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(this);
        send_vcode.setOnClickListener(this);

        // Marks the SMS request as coming from the password screen.
        send_vcode.setFrom(SmsCheckView.FROM_PWD);

        // Toggling the box calls onShowPwdCheckedChanged.
        cb_showpwd.setOnCheckedChangeListener(new FindPwdActivityShowPwdCheckedChange(this));

        UpdatePwdPresenter.getInstance(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initView();
        // Runs after initView, because it writes into edit_phone.
        initSetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the SMS view release its own resources when the screen is destroyed.
        send_vcode.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check skips stopping when no presenter has been set.
        if (presenter!=null) {
            presenter.stop();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public UpPwdAO getUpPwdAO() {
        return null;
    }

    @Override
    public void showValidation(String msg) {
        ToastAlone.show(this,msg);
    }

    @Override
    public void handleError(String msg) {
        // A null message shows nothing.
        if (msg!=null) {
            ToastAlone.show(this,msg);
        }
    }

    @Override
    public void setPresenter(UpdatePwdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleSuccess(String json) {
        // The success text from the presenter is shown as a toast.
        ToastAlone.show(this,json);
        logout();

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so LoginActivity becomes
        // the only screen and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Clears the user info and login state, then saves the stored login, if one is remembered,
     * again with an empty password, so the old password is not kept.
     */
    private void logout() {
        LoginDataHelp.logout();//清掉用户信息和登录状态
        LoginAO loginAO = LoginDataHelp.getLoginAO();
        // Only a remembered login is saved again; if none exists, nothing is written.
        if (loginAO!=null) {
            loginAO.setPwd("");
            LoginDataHelp.saveLoginAO(loginAO);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String phone = edit_phone.getText().toString().trim();
                String vcode = edit_vcode.getText().toString().trim();
                String pwd = edit_pwd.getText().toString().trim();
                // The AO is built in the order phone, pwd, vcode, which differs from the order the
                // fields are read above.
                UpdatePwdContract.AO params = new UpdatePwdContract.AO(phone,pwd,vcode);
                presenter.findPwd(params);
                break;
            case R.id.send_vcode:
                String phone1 = edit_phone.getText().toString().trim();
                // The SMS view sends the code request itself, using the trimmed phone number.
                send_vcode.getSmsCode(phone1);
                break;
        }
    }

    /**
     * Back button of the title bar (FindPwdActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }

    /**
     * Show-password box (FindPwdActivityShowPwdCheckedChange): shows or masks the new password.
     */
    void onShowPwdCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Visible-password text shows the characters while keeping password-style keyboard
            // behaviour.
            edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            edit_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor back at the end after the input type changes.
        edit_pwd.setSelection(edit_pwd.length());
    }
}
