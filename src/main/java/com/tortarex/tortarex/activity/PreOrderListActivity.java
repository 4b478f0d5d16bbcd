package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.adapter.PreOrderAdapter;
import com.tortarex.tortarex.preorder.PreOrderListContract;
import com.tortarex.tortarex.preorder.PreOrderListPresenter;
import com.tortarex.tortarex.preorder.PreOrderRO;
import com.tortarex.tortarex.view.TitleView;
import com.tortarex.tortarex.view.dialog.PreorderEditDialog;

import java.util.List;

/**
 * 预约列表
 */
public class PreOrderListActivity extends AppCompatActivity implements PreOrderListContract.View {
    private static final String TAG = "PreOrderListActivity";
    private TitleView titleView;
    private PreorderEditDialog editDialog;
    private RecyclerView recycler_view;
    private RelativeLayout no_data;
    private RadioButton tab_success, tab_cancle;
    private RadioGroup tab_group;

    private PreOrderListContract.Presenter presenter;

    private PreOrderAdapter adapter;

    private void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setOnBackClick(new PreOrderListActivityBackClick(this));
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        no_data = (RelativeLayout) findViewById(R.id.no_data);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        tab_success = (RadioButton) findViewById(R.id.tab_success);
        tab_cancle = (RadioButton) findViewById(R.id.tab_cancle);
        tab_group = (RadioGroup) findViewById(R.id.tab_group);
        adapter = new PreOrderAdapter();
        recycler_view.setAdapter(adapter);
        // Each click builds a new dialog and stores it in editDialog. The delete handler dismisses
        // whichever dialog editDialog holds when it runs.
        adapter.setMoreBtnClickListener(new PreOrderListActivityMoreBtnClick(this));
        // The two tabs map to status codes 0 and 1 for the presenter. A checked id matching
        // neither tab loads nothing.
        tab_group.setOnCheckedChangeListener(new PreOrderListActivityTabCheckedChange(this));
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void handleError(String error) {
        ToastAlone.show(this, error);
        Log4me.e(TAG, "onError: TokenTimeoutException-----3" + error);
        // An error also shows the no-data view, whatever rows the adapter already holds.
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleSuccess(List<PreOrderRO> options) {
        // Clearing first makes a tab switch replace the rows instead of appending to them. A null
        // list and an empty list both show the no-data view.
        adapter.clear();
        if (options != null && options.size() != 0) {
            no_data.setVisibility(View.GONE);
            adapter.addAll(options);
        } else {
            no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_order_list);
        initView();
        // The presenter field is set only in setPresenter, so start() on the next line depends on
        // getInstance having passed a presenter back through it.
        PreOrderListPresenter.getInstance(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped here, not in onStop: a load or a cancel that is under way when the screen only
        // stops still updates the list. presenter is assigned only through setPresenter, so it may
        // be null here.
        if (presenter != null) {
            presenter.stop();
        }
        presenter = null;
        recycler_view = null;
        no_data = null;
        adapter = null;
    }

    @Override
    public void setPresenter(PreOrderListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {
        ToastAlone.show(this, msg);
    }

    /**
     * Back button of the title bar (PreOrderListActivityBackClick): closes the screen.
     */
    void onBackClick(View view) {
        finish();
    }

    /**
     * "More" button of a pre-order row (PreOrderListActivityMoreBtnClick): opens its edit dialog.
     */
    void onMoreBtnClick(PreOrderRO preOrder) {
        editDialog = PreorderEditDialog.getBuilder(PreOrderListActivity.this)
                .cancelTouchout(true)
                .onDeleteClick(new PreOrderListActivityDeleteClick(this, preOrder))
                .build();
        editDialog.show();
    }

    /**
     * Delete button of the edit dialog (PreOrderListActivityDeleteClick): cancels the pre-order.
     */
    void onDeleteClick(PreOrderRO preOrder, View view) {
        presenter.deletePreOrder(preOrder.getId());
        editDialog.dismiss();
    }

    /**
     * Tab switch (PreOrderListActivityTabCheckedChange): loads the list for the chosen status.
     */
    void onTabCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_success) {
            presenter.getPreOrderListByStatus(0);
        } else if (checkedId == R.id.tab_cancle) {
            presenter.getPreOrderListByStatus(1);
        }
    }
}
