/*
 * Loads version data for a VersionConstract.View. start subscribes to the getVersion API through
 * RxHelper, which delivers the results to the view, and stop disposes that subscription.
 */
package com.tortarex.tortarex.version;

import android.support.annotation.NonNull;

import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.disposables.Disposable;

public class VersionPresenter implements VersionConstract.Presenter {
    private Disposable disposableApi;
    private VersionConstract.View view;

    private VersionPresenter(@NonNull VersionConstract.View view) {
        this.view = view;
        // The view gets its presenter here, during construction, so getInstance alone wires both
        // sides.
        this.view.setPresenter(this);
    }

    public static VersionPresenter getInstance(@NonNull VersionConstract.View view) {
        return new VersionPresenter(view);
    }

    @Override
    public void start() {
        disposableApi = RxHelper.<Version>handleApi(MJAplication.getApi().getVersion(), view);
    }

    @Override
    public void stop() {
        if (disposableApi != null && !disposableApi.isDisposed()) {
            disposableApi.dispose();
            // Clearing the field makes a repeated stop, or a stop before start, a no-op.
            disposableApi = null;
        }
    }
}
