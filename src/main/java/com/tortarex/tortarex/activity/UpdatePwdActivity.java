/*
 * Lets the user set a new password typed twice, then signs them out and restarts at the login
 * screen. A click on submit runs submit, which checks that both fields match before asking the
 * presenter to validate and start. The presenter field is only set through setPresenter. Results
 * come back through handleSuccess, showValidation or handleError, each shown as a toast.
 */
package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.userhall.info.UpPwdAO;
import com.tortarex.tortarex.userhall.info.UpdatePwdContract;
import com.tortarex.tortarex.userhall.info.UpdatePwdPresenter;
import com.tortarex.tortarex.userhall.login.LoginAO;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.view.TitleView;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends AppCompatActivity implements View.OnClickListener, UpdatePwdContract.View {

    private TitleView titleView;
    private TextView txt_tile, txt_submit;
    private EditText edit_pwd, edit_pwd_confirm;
    private UpdatePwdContract.Presenter presenter;

    private void initView() {
        titleView = findViewById(R.id.title_view);
        // The back arrow closes the screen through onBackClick.
        titleView.setOnBackClick(new UpdatePwdActivityBackClick(this));
        txt_tile = findViewById(R.id.txt_tile);
        edit_pwd = findViewById(R.id.edit_pwd);
        edit_pwd_confirm = findViewById(R.id.edit_pwd_confirm);
        txt_submit = findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(this);
    }

    /**
     * Removes the stored user, then keeps the saved LoginAO, if one was remembered, but blanks its
     * password so it must be typed again.
     */
    private void logout() {
        //删除用户信息
        LoginDataHelp.logout();
        //删除登陆密码
        LoginAO loginAO = LoginDataHelp.getLoginAO();
        if (loginAO != null) {
            loginAO.setPwd("");
            LoginDataHelp.saveLoginAO(loginAO);
        }
    }

    private void submit() {
        // Both fields are trimmed before comparing, so "abc " and "abc" count as equal; a mismatch
        // stops before the presenter is involved.
        String pwd = edit_pwd.getText().toString().trim();
        String pwdConfirm = edit_pwd_confirm.getText().toString().trim();
        if (!pwd.equals(pwdConfirm)) {
            ToastAlone.show(this, "确认密码需要和密码相同！");
            return;
        }
        if (presenter.validate(pwd)) {
            presenter.start();
        }
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public UpPwdAO getUpPwdAO() {
        String pwd = edit_pwd.getText().toString().trim();
        return new UpPwdAO(pwd);
    }

    @Override
    public void handleError(String msg) {
        ToastAlone.show(this, msg);
    }

    @Override
    public void handleSuccess(String msg) {
        ToastAlone.show(this, msg);
        logout();
        //跳转到登陆
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so after logout the user cannot go back
        // to this screen or earlier ones.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        initView();
        // presenter stays null until setPresenter runs, and submit depends on it.
        UpdatePwdPresenter.getInstance(this);
    }

    @Override
    public void setPresenter(UpdatePwdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showValidation(String msg) {
        ToastAlone.show(this, msg);
    }

    /**
     * Back button of the title bar (UpdatePwdActivityBackClick): closes the screen.
     */
    void onBackClick(View view) {
        finish();
    }
}
