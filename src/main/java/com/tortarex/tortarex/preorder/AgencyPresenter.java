/*
 * Fetches the agency list from the app-wide API and hands the view to RxHelper.handleApi as the
 * receiver of the result. The returned Disposable is kept so that stop can cancel a request that
 * is still running.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.disposables.Disposable;

public class AgencyPresenter implements AgencyContract.Presenter {
    private AgencyContract.View view;
    private Disposable disposableApi;

    public AgencyPresenter(AgencyContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    public static AgencyPresenter getInstance(AgencyContract.View view) {
        return new AgencyPresenter(view);
    }


    @Override
    public void start() {
       // Each call overwrites this field, so stop can only cancel the most recent request.
       disposableApi= RxHelper.handleApi(MJAplication.getApi().getAgency(),view);
    }

    @Override
    public void stop() {
        // Covers stop being called before start has ever assigned a subscription.
        if (disposableApi!=null)
        disposableApi.dispose();
    }
}
