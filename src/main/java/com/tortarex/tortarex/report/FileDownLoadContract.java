/*
 * Declares the paired roles for a file download screen: the view shows progress and can close its
 * dialog, and the presenter starts or cancels a download.
 */
package com.tortarex.tortarex.report;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;
import com.tortarex.tortarex.common.Progress;

public interface FileDownLoadContract {

    interface View extends BaseView<Presenter, String> {
        void handleProgress(Progress progress);

        void dismissDialog();
    }

    interface Presenter extends BasePresenter {
        void downLoadFile(ReportData reportFile);

        void cancel();
    }
}
