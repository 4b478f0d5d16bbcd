/*
 * Runs the registration screen. The user types a phone number, a password and an SMS code, can
 * have SmsCheckView request that code for the phone, and can toggle password visibility. initView
 * calls RegisterPresenter.getInstance(this), and the register button later calls presenter.start()
 * on the presenter set through setPresenter. getResisterAO hands out the typed values, while the
 * loading, validation, error and success callbacks show a dialog or toasts; success also closes
 * the screen. onStop stops the presenter and the code view, and onDestroy releases the code view.
 */
package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.userhall.register.RegisterAO;
import com.tortarex.tortarex.userhall.register.RegisterContract;
import com.tortarex.tortarex.userhall.register.RegisterPresenter;
import com.tortarex.tortarex.view.dialog.LoadingDialog;
import com.tortarex.tortarex.view.smscheck.SmsCheckView;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RegisterContract.View {

    private ImageView btn_back;
    private LoadingDialog loadingDialog;
    private Button btn_register;
    private EditText edit_phone, edit_pwd, edit_vcode;
    private SmsCheckView send_vcode;
    private CheckBox cb_showpwd;
    private void initView() {
        loadingDialog = new LoadingDialog.Builder(this)
                .cancelTouchout(false)
                .build();

        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_vcode = (EditText) findViewById(R.id.edit_vcode);
        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);

        send_vcode = (SmsCheckView) findViewById(R.id.send_vcode);
        send_vcode.setOnClickListener(this);
        // Marks the code view as used for registration before any code is requested.
        send_vcode.setFrom(SmsCheckView.FROM_REGISTER);

        cb_showpwd = (CheckBox) findViewById(R.id.cb_showpwd);
        cb_showpwd.setOnCheckedChangeListener(new RegisterActivityShowPwdCheckedChange(this));
        // The presenter field stays null until setPresenter is called.
        RegisterPresenter.getInstance(this);

    }

    private void regist() {
        presenter.start();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public RegisterAO getResisterAO() {
        // Builds a new object on each call from the trimmed field texts, so a typed " 138 "
        // becomes "138". The phone number goes in as the user name.
        RegisterAO ao=new RegisterAO();
        String phone=edit_phone.getText().toString().trim();
        String pwd=edit_pwd.getText().toString().trim();
        String vcode=edit_vcode.getText().toString().trim();
        ao.setUname(phone);
        ao.setPwd(pwd);
        ao.setVcode(vcode);
        return ao;
    }

    @Override
    public void handleError(String errorMessage) {
        ToastAlone.show(this, errorMessage);
    }

    @Override
    public void handleSuccess(String msg) {
        ToastAlone.show(this, msg);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.send_vcode:
                // The phone is read at click time and trimmed, so the code goes to whatever number
                // is typed when the button is pressed.
                String phone = edit_phone.getText().toString().trim();
                send_vcode.getSmsCode(phone);
                break;
            case R.id.btn_register:
                regist();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        send_vcode.onDestroy();
    }

    /**
     * Assigned only by setPresenter.
     */
    private RegisterContract.Presenter presenter;
    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the screen stops, not only when it is destroyed, so the code view and
        // presenter are halted whenever the screen leaves view.
        send_vcode.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showValidation(String error) {
        ToastAlone.show(this, error);
    }

    /**
     * Show-password box (RegisterActivityShowPwdCheckedChange): shows or masks the password.
     */
    void onShowPwdCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end of the password after the input type changes.
        edit_pwd.setSelection(edit_pwd.length());
    }
}
