/*
 * Pairs a presenter with a view that shows the user's pre-orders and a text message. The presenter
 * can cancel an order by id or switch the list shown by status.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

public interface PreOrderListContract {
    interface View extends BaseView<Presenter, List<PreOrderRO>>{
        void showMessage(String message);
    }
    interface Presenter extends BasePresenter{
        void deletePreOrder(int id);
        /**
         * Status 0 and status 1 are the only values that produce a result.
         */
        void getPreOrderListByStatus(int status);
    }
}
