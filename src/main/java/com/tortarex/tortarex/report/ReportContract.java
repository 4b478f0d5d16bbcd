/*
 * Binds the report list screen: its view receives a list of ReportData, and its presenter has only
 * the base lifecycle calls.
 */
package com.tortarex.tortarex.report;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

public interface ReportContract {

    interface View extends BaseView<Presenter, List<ReportData>> {
    }

    interface Presenter extends BasePresenter {
    }
}
