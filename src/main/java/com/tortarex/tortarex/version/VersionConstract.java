/*
 * Joins the version-check View, which receives Version data, and its Presenter into one MVP
 * contract.
 */
package com.tortarex.tortarex.version;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

public interface VersionConstract {
    interface View extends BaseView<Presenter, Version> {
    }


    interface Presenter extends BasePresenter {
    }
}
