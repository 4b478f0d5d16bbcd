/*
 * Loads the image list for one report id: start sends the request through RxHelper, which delivers
 * the result to the view, and stop disposes the pending subscription.
 */
package com.tortarex.tortarex.report;

import android.support.annotation.NonNull;

import com.tortarex.libs.http.utils.RetrofitCreater;
import com.tortarex.tortarex.constant.UrlConfig;
import com.tortarex.tortarex.rxutil.RxHelper;
import com.tortarex.tortarex.userhall.login.UserApi;

import io.reactivex.disposables.Disposable;

public class ReportImgPresenter implements ReportImgContract.Presenter {
    private ReportImgContract.View view;
    private UserApi api;
    private Disposable disposableApi;
    private String reportId;

    private ReportImgPresenter(@NonNull ReportImgContract.View view,String reportId) {
        this.view = view;
        view.setPresenter(this);
        // Uses the report base URL rather than the default Retrofit instance.
        this.api = RetrofitCreater.getRetrofit(UrlConfig.getReportBaseUrl()).create(UserApi.class);
        this.reportId = reportId;
    }

    @Override
    public void start() {
        // Each call replaces the stored subscription without disposing the previous one, so stop
        // only cancels the latest request.
        disposableApi = RxHelper.handleApi(api.getReportImgList(reportId), view);
    }


    @Override
    public void stop() {
        // With no request, or one already disposed, stop does nothing, so calling it twice or
        // before start has no effect.
        if (disposableApi != null && !disposableApi.isDisposed()) {
            disposableApi.dispose();
            disposableApi = null;
        }
    }


    public static ReportImgPresenter getInstance(@NonNull ReportImgContract.View view,String reportId) {
        return new ReportImgPresenter(view, reportId);
    }
}
