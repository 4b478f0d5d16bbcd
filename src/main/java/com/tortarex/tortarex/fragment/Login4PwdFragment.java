/*
 * Account-and-password login screen that acts as the view side of the login contract and hands
 * each user action to a presenter it is given through setPresenter. initView finds the fields and
 * wires the login button and the show-password box to small listener classes that call back into
 * this fragment. onResume refills the fields from the stored login record. A login click passes
 * the trimmed input to presenter.validate and calls start only when that returns true. Success
 * opens NavigationActivity and closes the host activity, and presenter messages appear as toasts.
 */
package com.tortarex.tortarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tortarex.libs.base.BaseFragment;
import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.activity.NavigationActivity;
import com.tortarex.tortarex.userhall.login.LoginAO;
import com.tortarex.tortarex.userhall.login.LoginContract;
import com.tortarex.tortarex.userhall.login.LoginData;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;
import com.tortarex.tortarex.userhall.login.LoginPresenter;

public class Login4PwdFragment
        extends BaseFragment implements LoginContract.View {

    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private EditText edit_account;
    private EditText edit_pwd;
    private CheckBox cb_remember;
    private CheckBox cb_showpwd;

    private Button btn_login;

    /**
     * Stays null until setPresenter runs, which is why onStop checks it before calling stop.
     */
    private LoginContract.Presenter presenter;

    public Login4PwdFragment() {
    }


    /**
     * Called from every onResume, so a stored LoginAO overwrites whatever was typed before the
     * screen was left; with no stored record the fields keep their current text.
     */
    private void initSetData(){
        // The remember box follows the saved preference, so validate later receives the user's
        // current choice.
        cb_remember.setChecked(LoginDataHelp.isNeedRemember());
        edit_account.setSelection(edit_account.length());
        LoginAO loginAO = LoginDataHelp.getLoginAO();
        if (null != loginAO){
            edit_account.setText(loginAO.getUname());
            edit_pwd.setText(loginAO.getPwd());
        }
        // Moves both cursors to the end after setText so typing continues after the restored text.
        edit_account.setSelection(edit_account.length());
        edit_pwd.setSelection(edit_pwd.length());

    }


    /**
     * Each call builds a fresh fragment whose argument bundle holds param1 and param2 under the
     * keys above.
     */
    public static Login4PwdFragment newInstance(String param1, String param2) {
        Login4PwdFragment fragment = new Login4PwdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_login_for_pwd;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

        btn_login = (Button) rootView.findViewById(R.id.btn_login);
        edit_account = (EditText) rootView.findViewById(R.id.edit_account);
        edit_pwd = (EditText) rootView.findViewById(R.id.edit_pwd);
        cb_remember = (CheckBox) rootView.findViewById(R.id.cb_remember);
        btn_login.setOnClickListener(new Login4PwdFragmentLoginClick(this));

        cb_showpwd = (CheckBox) rootView.findViewById(R.id.cb_showpwd);
        cb_showpwd.setOnCheckedChangeListener(new Login4PwdFragmentShowPwdCheckedChange(this));
    }

    /**
     * btn_login's click, registered through Login4PwdFragmentLoginClick.
     */
    void onLoginClick(View view) {
        // Both values are trimmed, so " bob " is sent as "bob", and leading or trailing spaces in
        // a password are dropped as well.
        String account = edit_account.getText().toString().trim();
        String pwd = edit_pwd.getText().toString().trim();
        Log4me.e(account);
        // The remember flag goes in with the credentials, and start runs only after validation
        // passes, so a failed check never starts a login.
        if (presenter.validate(account, pwd, cb_remember.isChecked())) {
            presenter.start();
        }
    }

    /**
     * cb_showpwd's checked change, registered through Login4PwdFragmentShowPwdCheckedChange.
     */
    void onShowPwdCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // TYPE_CLASS_TEXT is combined with the visible-password or password variation, so the
        // field stays plain text and only switches between shown and masked characters.
        if (isChecked) {
            edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end after the input type changes so the user keeps typing
        // where they left off.
        edit_pwd.setSelection(edit_pwd.length());
    }

    @Override
    protected void initData() {
        // the presenter registers itself through setPresenter
        LoginPresenter.getInstance(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restoring here rather than in initView also brings back the saved credentials each time
        // the fragment returns to the foreground.
        initSetData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the presenter whenever the fragment leaves the screen; it may be null if
        // setPresenter was never called.
        if (null != presenter){
            presenter.stop();
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleSuccess(LoginData loginData) {

        // loginData is not read here; the app moves to NavigationActivity and finishes the host so
        // Back does not return to the login screen.
        startActivity(new Intent(mContext, NavigationActivity.class));
        getActivity().finish();
    }

    @Override
    public void showSuccess(String data) {
        // showSuccess, handleError and showValidation all show their text through ToastAlone.
        ToastAlone.show(mContext, data);
    }

    @Override
    public void handleError(String error) {
        ToastAlone.show(mContext, error);
    }

    @Override
    public void showValidation(String error) {
        ToastAlone.show(mContext, error);
    }

    @Override
    public void dismissLoading() {

    }
}
