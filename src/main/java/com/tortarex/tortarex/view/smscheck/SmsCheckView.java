/*
 * Turns a text view into the SMS code button: it is the View side of SmsCheckContract, showing
 * toasts for results and errors and taking its text and enabled state from the presenter. setFrom
 * creates the presenter, which registers itself here, so it must run before getSmsCode; onStop and
 * onDestroy pass the lifecycle on.
 */
package com.tortarex.tortarex.view.smscheck;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tortarex.libs.utils.ToastAlone;

public class SmsCheckView extends AppCompatTextView implements SmsCheckContract.View {

    private String TAG = "SmsCheckView";

    /**
     * Values of from given to setFrom; the presenter maps each to a different code request.
     */
    public static final int FROM_REGISTER = 0;
    public static final int FROM_LOGIN = 1;
    public static final int FROM_PWD = 2;

    private Context context;
    private SmsCheckContract.Presenter presenter;
    private String moblie;

    public SmsCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
    }

    private void initView() {

    }

    @Override
    public void setPresenter(SmsCheckContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void handleSuccess(String data) {
        ToastAlone.show(getContext(), data);
    }

    @Override
    public void handleError(String errorMsg) {
        // Re-enabled so the user can retry after a failed request.
        setEnabled(true);
        ToastAlone.show(getContext(), errorMsg);
    }

    @Override
    public void setStatus(boolean status) {
        setEnabled(status);
    }

    @Override
    public void setData(String data) {
        setText(data);
    }

    public void setFrom(int from){
        SmsCheckPresenter.getInstance(this, from);
    }

    @Override
    public void showValidation(String errorMsg) {
        ToastAlone.show(getContext(), errorMsg);
    }

    @Override
    public String getMobile() {
        return moblie;
    }

    /**
     * Stores the number, which the presenter then reads back through getMobile during start.
     */
    public void getSmsCode(String moblie){
        this.moblie = moblie;
        presenter.start();
    }

    public void onStop() {
        if (presenter != null) {
            presenter.stop();
        }
    }

    public void onDestroy(){
        if(presenter != null){
            presenter.destroy();
        }
    }
}
