/*
 * Phone-number and SMS-code login screen that acts as the view for the login contract. initView
 * wires an SmsCheckView send button and the login button to listener classes that call back here.
 * A send click hands the trimmed phone number to the SmsCheckView. A login click passes the phone
 * and code straight to presenter.loginSms. onResume fills the phone field from the stored login
 * record. onStop and onDestroy forward those events to the SmsCheckView, and onStop also stops the
 * presenter. Success opens NavigationActivity and closes the host activity, and messages appear as
 * toasts.
 */
package com.tortarex.tortarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.tortarex.tortarex.view.smscheck.SmsCheckView;

public class LoginFastFragment extends BaseFragment implements LoginContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Keys used only by setAuthBtnEnable's bundle.
     */
    private static final String ARG_AUTH_BTN_ENABLE = "authbtn_enable";
    private static final String ARG_AUTH_BTN_TXT = "auth_btn_txt";

    private EditText edit_phone;
    private EditText edit_vcode;
    private Button btn_login;
    private SmsCheckView send_vcode;

    private LoginContract.Presenter presenter;

    public LoginFastFragment() {
    }

    /**
     * The phone field is filled from the stored user name, and the cursor is moved to the end even
     * when no LoginAO is stored.
     */
    private void initSetData(){

        LoginAO loginAO = LoginDataHelp.getLoginAO();
        if (null != loginAO){
            edit_phone.setText(loginAO.getUname());
        }
        edit_phone.setSelection(edit_phone.length());
    }


    public static LoginFastFragment newInstance(String param1, String param2) {
        LoginFastFragment fragment = new LoginFastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_login_fast;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Replaces the whole argument bundle with one holding just these two values, so the param1 and
     * param2 entries put there by newInstance are no longer present afterwards.
     */
    private void setAuthBtnEnable(boolean enable, String txt){
        Bundle args = new Bundle();
        args.putBoolean(ARG_AUTH_BTN_ENABLE, enable);
        args.putString(ARG_AUTH_BTN_TXT, txt);
        setArguments(args);
    }

    @Override
    protected void initView() {
        edit_phone = (EditText) rootView.findViewById(R.id.edit_phone);
        edit_vcode = (EditText) rootView.findViewById(R.id.edit_vcode);
        send_vcode = (SmsCheckView) rootView.findViewById(R.id.send_vcode);
        btn_login = (Button) rootView.findViewById(R.id.btn_login);

        // SMS code is requested for the login flow
        send_vcode.setFrom(SmsCheckView.FROM_LOGIN);

        send_vcode.setOnClickListener(new LoginFastFragmentSendCodeClick(this));

        btn_login.setOnClickListener(new LoginFastFragmentLoginClick(this));

    }

    /**
     * send_vcode's click, registered through LoginFastFragmentSendCodeClick.
     */
    void onSendCodeClick(View v) {
        // The trimmed number goes to the SmsCheckView unchecked, so an empty field is passed as
        // "".
        String mobile = edit_phone.getText().toString().trim();
        send_vcode.getSmsCode(mobile);
    }

    /**
     * btn_login's click, registered through LoginFastFragmentLoginClick.
     */
    void onLoginClick(View view) {
        String phonenum = edit_phone.getText().toString().trim();
        String vcode = edit_vcode.getText().toString().trim();
        // Unlike the password screen, nothing here validates the input first; loginSms receives
        // the trimmed strings as they are, including empty ones.
        presenter.loginSms(phonenum, vcode);
    }
    @Override
    protected void initData() {
        // the presenter registers itself through setPresenter
        LoginPresenter.getInstance(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log4me.i("onActivityCreated");
        getArguments();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log4me.i("onAttach");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        Log4me.i("onCreate");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log4me.i("onDestroy");
        // Relies on send_vcode having been found in initView; this hands the destroy event on so
        // the SMS view can end its own work.
        send_vcode.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log4me.i("onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log4me.i("onDetach+");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log4me.i("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log4me.i("onResume");
        initSetData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log4me.i("onStart");
    }

    @Override
    public void onStop() {
        // Logs before super, unlike the other lifecycle hooks, which log after it.
        Log4me.i("onStop");
        super.onStop();
        // The SMS view is stopped first, then the presenter if one has been set.
        send_vcode.onStop();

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

        // loginData is ignored; finishing the host keeps the login screen out of the back stack.
        startActivity(new Intent(mContext, NavigationActivity.class));
        getActivity().finish();
    }

    @Override
    public void showSuccess(String data) {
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
