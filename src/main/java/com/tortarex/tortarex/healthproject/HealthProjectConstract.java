/*
 * Pairs a view that receives a list of HealthProject items with a presenter that adds nothing
 * beyond BasePresenter.
 */
package com.tortarex.tortarex.healthproject;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

public interface HealthProjectConstract {

    interface View extends BaseView<Presenter,List<HealthProject>>{

    }

    interface Presenter extends BasePresenter{

    }

}
