/*
 * Fetches the report list for one customer id: start issues the request through RxHelper, which
 * hands the result to the view, and stop cancels it.
 */
package com.tortarex.tortarex.report;

import android.support.annotation.NonNull;

import com.tortarex.libs.http.utils.RetrofitCreater;
import com.tortarex.tortarex.constant.UrlConfig;
import com.tortarex.tortarex.rxutil.RxHelper;
import com.tortarex.tortarex.userhall.login.UserApi;

import io.reactivex.disposables.Disposable;

public class ReportPresenter implements ReportContract.Presenter {
    private ReportContract.View view;
    private UserApi api;
    private Disposable disposableApi;
    private String customerId;

    private ReportPresenter(@NonNull ReportContract.View view,String customerId) {
        this.view = view;
        view.setPresenter(this);
        // Built against the report base URL, like the image presenter, not the default Retrofit
        // instance.
        this.api = RetrofitCreater.getRetrofit(UrlConfig.getReportBaseUrl()).create(UserApi.class);
        this.customerId = customerId;
    }

    @Override
    public void start() {
        // Overwrites any earlier subscription without disposing it; only the newest one is later
        // cancelled by stop.
        disposableApi = RxHelper.handleApi(api.getReportList(customerId), view);
    }


    @Override
    public void stop() {
        // The null and isDisposed checks make stop a no-op before start or after an earlier stop.
        if (disposableApi != null && !disposableApi.isDisposed()) {
            disposableApi.dispose();
            disposableApi = null;
        }
    }


    public static ReportPresenter getInstance(@NonNull ReportContract.View view,String customerId) {
        return new ReportPresenter(view, customerId);
    }
}
