/*
 * Fetches the product list from the app-wide API and hands the view to RxHelper.handleApi as the
 * receiver of the result. The Disposable is kept so that stop can cancel a request that is still
 * running.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.disposables.Disposable;

public class ProductPresenter implements ProductContract.Presenter {
    private ProductContract.View view;
    private Disposable disposableApi;
    private ProductPresenter(ProductContract.View view){
        this.view=view;
        view.setPresenter(this);
    }
    public static ProductPresenter getInstance(ProductContract.View view){
        return new ProductPresenter(view);
    }
    @Override
    public void start() {
        // A second start replaces the stored subscription, leaving only the latest one for stop to
        // cancel.
        disposableApi= RxHelper.handleApi(MJAplication.getApi().getProduct(),view);
    }

    @Override
    public void stop() {
        // Covers stop being called before start has assigned a subscription.
        if (disposableApi!=null){
            disposableApi.dispose();
        }
    }
}
