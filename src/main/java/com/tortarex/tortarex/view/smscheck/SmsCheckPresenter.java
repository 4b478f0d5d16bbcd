/*
 * Drives an SMS code request for a SmsCheckContract.View: start validates the view's mobile
 * number, disables the view and sends the request chosen by from, handing countTime to RxHelper as
 * the follow-up action. The countdown relabels the view each second and re-enables it at the end.
 * The request and the countdown have separate Disposables; stop cancels only the request, while
 * destroy cancels both.
 */
package com.tortarex.tortarex.view.smscheck;

import android.support.annotation.NonNull;

import com.tortarex.libs.common.validator.MobileNumberValidator;
import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.common.ResultRO;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SmsCheckPresenter implements SmsCheckContract.Presenter {

    private SmsCheckContract.View view;

    private long count = 60;
    private Disposable disposable;
    private Flowable<ResultRO> flowable;

    private Disposable disposableApi;

    private int from;

    /**
     * Construction registers the presenter with the view through setPresenter, which is how the
     * view gets it.
     */
    private SmsCheckPresenter(@NonNull SmsCheckContract.View view, int from) {
        this.view = view;
        this.from = from;

        view.setPresenter(this);
    }

    public static SmsCheckPresenter getInstance(@NonNull SmsCheckContract.View view, int from) {
        return new SmsCheckPresenter(view, from);
    }

    @Override
    public void start() {

        String mobile = view.getMobile();

        if(!validate(mobile))
            return;

        // Disabled before sending so the view can't fire another request meanwhile; invalid input
        // returns earlier and leaves it enabled.
        view.setStatus(false);
        getCode(mobile);

    }

    private boolean validate(String mobile){

        MobileNumberValidator validator = MobileNumberValidator.getValidator();

        if (!validator.isValid(mobile)) {
            view.showValidation(validator.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public void stop() {
        dispose();
    }

    @Override
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        dispose();
    }

    private void countTime() {
        // Emits 1 to count at once and then once a second, so with count 60 the label shows 59s
        // down to 0s before completion resets it and re-enables the view.
        disposable = Flowable.intervalRange(1, count, 0, 1, TimeUnit.SECONDS)
                .compose(RxHelper.ioTomain())
                .subscribe(time -> {
                    view.setData("重新获取（" + (count - time) + "s）");
                    Log4me.e("time: " + time);
                }, e -> Log4me.e("Error:countTime()"), () -> {
                    view.setStatus(true);
                    view.setData("发送验证码");
                });
    }

    private void getCode(String mobile){

        initFlowable(mobile);

        // Kept so that stop and destroy can cancel a pending request.
        disposableApi = RxHelper.handleApi4ResultRO(flowable, view, () -> countTime());

    }

    private void initFlowable(String mobile){

        // from holds one of SmsCheckView's FROM_ constants; the flowable is rebuilt on each
        // request.
        switch (from){
            case SmsCheckView.FROM_REGISTER:
                flowable = MJAplication.getApi().getRegVcode(mobile);
                break;
            case SmsCheckView.FROM_LOGIN:
                flowable = MJAplication.getApi().getLoginVcode(mobile);
                break;
            case SmsCheckView.FROM_PWD:
                flowable = MJAplication.getApi().getRepwdVcode(mobile);
                break;
        }
    }

    private void dispose(){

        if (disposableApi != null && !disposableApi.isDisposed()) {
            disposableApi.dispose();
        }
    }
}
