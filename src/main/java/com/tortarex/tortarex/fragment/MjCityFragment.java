/*
 * Shows a vertical RecyclerView of MjCity entries and opens ShopDetailActivity for the tapped one,
 * acting as the view of the MjCity contract. onCreateView inflates the layout, builds the list
 * around an empty MjCityAdapter, binds the presenter through MjCityPresenter.getInstance and
 * immediately calls start. Results arrive in handleSuccess, which swaps the adapter's data. The
 * loading and error callbacks do nothing, so a failed load leaves the list as it was.
 */
package com.tortarex.tortarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.activity.ShopDetailActivity;
import com.tortarex.tortarex.adapter.MjCityAdapter;
import com.tortarex.tortarex.mjcity.MjCity;
import com.tortarex.tortarex.mjcity.MjCityConstract;
import com.tortarex.tortarex.mjcity.MjCityPresenter;

import java.util.List;

public class MjCityFragment extends Fragment implements MjCityConstract.View{

    private static final String TAG = "HomeFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate, and left null when the fragment was made without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    private View rootView;
    private Context context;

    private MjCityConstract.Presenter presenter;

    private RecyclerView mRecyclerView;
    private MjCityAdapter cityAdapter;


    public MjCityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the hosting activity as this fragment's context.
        context = getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * Must run before presenter.start in onCreateView, because handleSuccess dereferences
     * cityAdapter and a presenter that replies at once would otherwise hit a null adapter.
     */
    private void initView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        cityAdapter = new MjCityAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(cityAdapter);

        cityAdapter.setOnItemClickListener(new MjCityFragmentCityItemClick(this));
    }

    /**
     * The city list's item click, registered through MjCityFragmentCityItemClick.
     */
    void onCityItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is an MjCity, and position is the row index reported
        // by the adapter.
        MjCity city = (MjCity)adapter.getItem(position);

        Intent intent = new Intent(this.getContext(), ShopDetailActivity.class);
        // ShopDetailActivity receives the tapped city under the key "shop_info"; this putExtra
        // overload needs MjCity to be Serializable or Parcelable.
        intent.putExtra("shop_info",city);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_mj_city, container, false);
        initView(rootView);
        // the presenter registers itself through setPresenter
        MjCityPresenter.getInstance(this);
        // Comes after getInstance because presenter stays null until setPresenter has been called.
        presenter.start();
        return rootView;
    }

    public static MjCityFragment newInstance(String param1, String param2) {
        MjCityFragment fragment = new MjCityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setPresenter(MjCityConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleError(String error) {

    }

    @Override
    public void handleSuccess(List<MjCity> data) {
        // replaceData swaps the whole list for the new one, so a reload shows only the latest
        // result.
        cityAdapter.replaceData(data);
    }

    @Override
    public void dismissLoading() {

    }
}
