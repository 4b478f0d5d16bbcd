/*
 * Binds the report image screen: its view receives a list of ReportImgData, and its presenter adds
 * nothing beyond the base lifecycle.
 */
package com.tortarex.tortarex.report;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

public interface ReportImgContract {

    interface View extends BaseView<Presenter, List<ReportImgData>> {
    }

    interface Presenter extends BasePresenter {
    }
}
