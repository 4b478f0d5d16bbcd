/*
 * Pairs a presenter with a view for the city list screen; the view receives its data as a List of
 * MjCity.
 */
package com.tortarex.tortarex.mjcity;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

public interface MjCityConstract {
    interface View extends BaseView<MjCityConstract.Presenter, List<MjCity>>{
    }
    interface Presenter extends BasePresenter{
    }
}
