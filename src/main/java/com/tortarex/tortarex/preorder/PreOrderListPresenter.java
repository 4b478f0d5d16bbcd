/*
 * Loads the user's pre-orders once per start and splits them by status into two cached lists.
 * Switching status serves from these caches with no further request. start shows loading, fetches
 * the orders, refills the master list, rebuilds both buckets and shows status 0. deletePreOrder
 * cancels one order by id and, on success, calls start again so both buckets reflect the change.
 * stop disposes both subscriptions.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.tortarex.MJAplication;
import com.tortarex.tortarex.rxutil.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PreOrderListPresenter implements PreOrderListContract.Presenter {
    private Disposable disposableApi;
    private PreOrderListContract.View view;
    private Disposable disposableApiDelete;
    /**
     * Holds a copy of the last fetched response; the two lists below are rebuilt from it.
     */
    private List<PreOrderRO> preOrderROList;
    /**
     * Holds orders with status 0.
     */
    private List<PreOrderRO>preOrderROListS;
    /**
     * Holds orders with status 1. Any other status lands in neither list.
     */
    private List<PreOrderRO>preOrderROListC;
    private PreOrderListPresenter(PreOrderListContract.View view){
        this.view=view;
        view.setPresenter(this);
        preOrderROList=new ArrayList<>();
        preOrderROListS=new ArrayList<>();
        preOrderROListC=new ArrayList<>();
    }
    public static PreOrderListPresenter getInstance(PreOrderListContract.View view){
        return new PreOrderListPresenter(view);
    }
    /**
     * Clears both buckets before refilling them, so a refresh never duplicates entries.
     */
    private void handleData(List<PreOrderRO>list){
        preOrderROListS.clear();
        preOrderROListC.clear();
        // For statuses [0, 1, 2, 0], the S list gets the first and fourth orders, the C list gets
        // the second, and the third is left out.
        for (PreOrderRO p:list){
            if (p.getStatus()==0){
                preOrderROListS.add(p);
            }else if (1==p.getStatus()){
                preOrderROListC.add(p);
            }
        }
    }
    @Override
    public void deletePreOrder(int id) {
        view.showLoading();
    // The id is sent as a string. Results come back through this listener rather than the view, so
    // the presenter can refresh the list on success.
    disposableApiDelete=RxHelper.handleApi4ResultRO(MJAplication.getApi().cancelPreOrder(String.valueOf(id)),
            new RxHelper.HandleDataListener() {
                @Override
                public void onComplete() {
                    view.dismissLoading();
                }

                @Override
                public void onError(String message) {
                    view.handleError(message);
                    view.dismissLoading();
                }

                @Override
                public void onSuccess(Object data) {
                    // Fetching again rebuilds both buckets. start also shows its own loading
                    // indicator and switches the view back to the status-0 list.
                    start();
                    view.showMessage("取消成功");
                    view.dismissLoading();
                }
            });
    }

    @Override
    public void getPreOrderListByStatus(int status) {
        // Any status other than 0 or 1 leaves the view unchanged.
        if (status==0){
            view.handleSuccess(preOrderROListS);
        }else if (1==status){
            view.handleSuccess(preOrderROListC);
        }


    }

    @Override
    public void start() {
        view.showLoading();
        disposableApi=RxHelper.handleApi(MJAplication.getApi().getPreOrderList(),
                new RxHelper.HandleDataListener<List<PreOrderRO>>() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String error) {
                        view.handleError(error);
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<PreOrderRO> data) {
                        // Copying into the existing list keeps this field pointing to the same
                        // list across refreshes.
                        preOrderROList.clear();
                        preOrderROList.addAll(data);
                        handleData(preOrderROList);
                        // Status 0 is the list shown after every load, including the reload after
                        // a cancellation.
                        getPreOrderListByStatus(0);
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void stop() {
        // Each subscription is checked on its own because either may never have been started.
        // Nulling each one lets a later stop skip it.
        if (disposableApi!=null&&!disposableApi.isDisposed()){
            disposableApi.dispose();
            disposableApi=null;
        }
        if (disposableApiDelete!=null&&!disposableApiDelete.isDisposed()){
            disposableApiDelete.dispose();
            disposableApiDelete=null;
        }
    }
}
