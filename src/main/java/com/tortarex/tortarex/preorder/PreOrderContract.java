/*
 * Defines the booking form screen. The presenter loads products, agencies, time batches and
 * available dates into the view's setters. On submit it pulls a PreOrderAO from the view with
 * getAO. Each presenter method triggers a load or an action, and the results come back through the
 * view methods.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

import org.joda.time.DateTime;

public interface PreOrderContract {
    interface View extends BaseView<PreOrderContract.Presenter, String> {
        void setProductList(List<Product>productList);

        void setAgencyList(List<Agency> agencyList);

        void setBatchList(List<Batch> batchList);

        /**
         * Receives dates already filtered to a single agency and parsed to DateTime.
         */
        void setDisDateList(List<DateTime> disDateList);
        void showValidation(String message);

        /**
         * Called by the presenter at submit time, so it must reflect the form's current input.
         */
        PreOrderAO getAO();
    }

    interface Presenter extends BasePresenter {
        void getProduct();

        void getAgency();

        /**
         * Works only on dates already loaded by getDisDate; it makes no request of its own.
         */
        void getDisDateByAid(int aid);

        void getDisDate();

        void preOrder();
    }
}
