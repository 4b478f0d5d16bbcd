/*
 * Pairs a presenter with a view that receives the available dates as a List of DisDate.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

public interface DateContract {
    interface View extends BaseView<Presenter ,List<DisDate>>{
    }
    interface Presenter extends BasePresenter{
    }
}
