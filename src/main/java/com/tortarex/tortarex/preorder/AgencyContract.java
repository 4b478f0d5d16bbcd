/*
 * Pairs a presenter with a view that receives the agency list as a List of Agency.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

public interface AgencyContract {
    interface View extends BaseView<Presenter ,List<Agency>>{
    }
    interface Presenter extends BasePresenter{
    }
}
