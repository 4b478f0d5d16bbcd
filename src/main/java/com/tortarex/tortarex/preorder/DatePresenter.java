/*
 * Fetches the agency date list from the app-wide API and hands the view to RxHelper.handleApi as
 * the receiver of the result. The Disposable is kept so that stop can cancel the request.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.disposables.Disposable;

public class DatePresenter implements DateContract.Presenter {
    private DateContract.View view;
    private Disposable disposableApi;
    private DatePresenter(DateContract.View view){
        this.view=view;
        view.setPresenter(this);
    }
    public static DatePresenter getInstance(DateContract.View view){
        return new DatePresenter(view);
    }
    @Override
    public void start() {
        // A second start replaces the stored subscription, so only the latest one can be
        // cancelled.
        disposableApi=RxHelper.handleApi(MJAplication.getApi().getAgencyRdateList(),view);
    }

    @Override
    public void stop() {
        // Covers stop being called before start has assigned anything.
        if (disposableApi!=null)
            disposableApi.dispose();
    }
}
