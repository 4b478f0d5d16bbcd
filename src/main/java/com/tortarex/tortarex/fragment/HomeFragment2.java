/*
 * Home page: a RecyclerView of health projects whose header holds a three-image banner and a set
 * of entry buttons, and whose footer is a spacer. onCreateView builds the views through initView,
 * then sets up the presenter and starts it. Loaded projects arrive in handleSuccess, which
 * replaces the adapter's data. Header clicks go through small listener classes back to
 * package-private on...Click methods. These either open a fixed activity, open NewsDetailActivity
 * with a title and drawable, or post a tab change on EventBus.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tortarex.libs.utils.DisplayUtil;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.activity.ComInfoActivity;
import com.tortarex.tortarex.activity.HealthPreorderActivity;
import com.tortarex.tortarex.activity.NavigationActivity;
import com.tortarex.tortarex.activity.NewsDetailActivity;
import com.tortarex.tortarex.activity.ProductDetailActivity;
import com.tortarex.tortarex.activity.ReportActivity;
import com.tortarex.tortarex.adapter.HealthProjectsAdapter;
import com.tortarex.tortarex.event.TagChangeEvent;
import com.tortarex.tortarex.healthproject.HealthProject;
import com.tortarex.tortarex.healthproject.HealthProjectConstract;
import com.tortarex.tortarex.healthproject.HealthProjectPresenter;
import com.tortarex.tortarex.tool.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment2 extends Fragment implements HealthProjectConstract.View {

    private static final String TAG = "HomeFragment";

    private HealthProjectsAdapter healthAdapter;

    private View rootView;
    private Context context;

    private Banner banner;


    private RecyclerView mRecyclerView;
    /**
     * Assigned only in setPresenter, so it is null until the presenter has called back.
     */
    private HealthProjectConstract.Presenter presenter;

    /**
     * 必须要有一个空的构造函数,反射会用到
     */
    public HomeFragment2() {

    }

    /**
     * The arguments Bundle survives when the system recreates the fragment through the empty
     * constructor. onCreate reads the values back under the same keys.
     */
    public static HomeFragment2 newInstance(String param1, String param2) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hosting activity, kept as the Context for every click handler's intent.
        context = getActivity();

        // Without arguments, for example when made with the plain constructor, both params stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false; the fragment system attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_home_vsecond, container, false);


        // Creates healthAdapter, which must exist before the presenter can deliver data to
        // handleSuccess.
        initView(rootView);

        // The next line needs the presenter field to be set, and only setPresenter sets it. This
        // call therefore has to reach setPresenter first, or start() throws a
        // NullPointerException.
        HealthProjectPresenter.getInstance(this);
        presenter.start();


        return rootView;
    }

    private void initBanner(View rootView) {

        // Local drawable resource ids passed to GlideImageLoader. The three images appear in the
        // order they are added.
        List<Integer> imageUrls = new ArrayList<>();
        imageUrls.add(R.drawable.home_banner_one);
        imageUrls.add(R.drawable.home_banner_two);
        imageUrls.add(R.drawable.home_banner_three);

        // Looked up inside the header view passed in. This local shadows the banner field, and no
        // click listener is set on it.
        Banner banner = (Banner) rootView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageUrls);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }


    private void initButtons(View view) {
        // All six views come from the header, so initButtons must be given the inflated header,
        // not rootView.
        Button btn_report = (Button) view.findViewById(R.id.btn_report);
        Button btn_preorder = (Button) view.findViewById(R.id.btn_preorder);
        Button btnGene = (Button) view.findViewById(R.id.btn_gene);
        Button btnManage = (Button) view.findViewById(R.id.btn_manage);
        Button btnComInfo = (Button) view.findViewById(R.id.btn_com_info);
        RelativeLayout reStation = (RelativeLayout) view.findViewById(R.id.re_station);

        TextView txtShowMore = (TextView) view.findViewById(R.id.txt_show_more);// 查看更多

        btn_report.setOnClickListener(new HomeFragment2ReportClick(this));
        btn_preorder.setOnClickListener(new HomeFragment2PreorderClick(this));
        btnComInfo.setOnClickListener(new HomeFragment2ComInfoClick(this));

        reStation.setOnClickListener(new HomeFragment2StationClick(this));

        btnGene.setOnClickListener(new HomeFragment2GeneClick(this));
        btnManage.setOnClickListener(new HomeFragment2HealthManageClick(this));
        // This listener is made without the fragment because its handler is static.
        txtShowMore.setOnClickListener(new HomeFragment2MoreClick());


    }

    /**
     * btn_report's click, registered through HomeFragment2ReportClick.
     */
    void onReportClick(View v) {
        // Opens the report screen with no extras.
        startActivity(new Intent(context, ReportActivity.class));
    }

    /**
     * btn_preorder's click, registered through HomeFragment2PreorderClick.
     */
    void onPreorderClick(View v) {
        // Opens booking with no extras; no login check is made here.
        startActivity(new Intent(context, HealthPreorderActivity.class));

    }

    /**
     * btnComInfo's click, registered through HomeFragment2ComInfoClick.
     */
    void onComInfoClick(View v) {

        startActivity(new Intent(context, ComInfoActivity.class));

    }

    /**
     * reStation's click, registered through HomeFragment2StationClick.
     */
    void onStationClick(View v) {
        // Uses the same title and drawable as the sleep link on the health page.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("title", "健康资讯");
        intent.putExtra("imgSrc", R.drawable.img_health_news_sleep_p);
        startActivity(intent);


    }

    /**
     * btnGene's click, registered through HomeFragment2GeneClick.
     */
    void onGeneClick(View v) {
        // Same title and drawable as the second banner image on the health page.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("title", "基因检测");
        intent.putExtra("imgSrc", R.drawable.img_gene_detail_info);
        startActivity(intent);

    }

    /**
     * btnManage's click, registered through HomeFragment2HealthManageClick.
     */
    void onHealthManageClick(View v) {
        // Each news-detail handler differs only in the title and drawable it passes.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("title", "健康管理");
        intent.putExtra("imgSrc", R.drawable.img_health_manage_detail_info);
        startActivity(intent);

    }

    /**
     * txtShowMore's click, registered through HomeFragment2MoreClick. It uses nothing of the
     * fragment, so it is static.
     */
    static void onShowMoreClick(View v) {
        // Moves to NavigationActivity's health tab through the default EventBus. Nothing happens
        // unless a TagChangeEvent subscriber is registered.
        EventBus.getDefault().post(new TagChangeEvent(NavigationActivity.TAG_HEALTH_LIVE));


    }

    private void initFoot() {
//添加尾部栏
        View view = new View(getContext());
        // A 20-dip spacer, converted to pixels by DisplayUtil, in the page background colour,
        // placed after all list items.
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 20));
        view.setBackgroundColor(getResources().getColor(R.color.color_home_fragment_bg));
        view.setLayoutParams(layoutParams);
        healthAdapter.addFooterView(view);
    }

    private void initHeader() {
        // The RecyclerView is used as parent for layout params only; mRecyclerView must already be
        // set, which initView does first.
        View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_home_fragment, mRecyclerView, false);
        initBanner(viewHeader);

        initButtons(viewHeader);

        // The banner and buttons are wired before the header joins the adapter.
        healthAdapter.addHeaderView(viewHeader);
    }


    private void initView(View rootView) {

        View view = rootView.findViewById(R.id.recyclerView);

        // A new adapter per view creation keeps headers and footers from being added twice when
        // the view is rebuilt.
        healthAdapter = new HealthProjectsAdapter();

        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(healthAdapter);

        // Needed by initHeader as the inflation parent, so it is assigned first.
        mRecyclerView = recyclerView;

        // The header is added before the footer, both before any project data arrives.
        initHeader();
        initFoot();


        // 设置点击事件
        healthAdapter.setOnItemClickListener(new HomeFragment2ProjectItemClick(this));
    }

    /**
     * The project list's item click, registered through HomeFragment2ProjectItemClick.
     */
    void onProjectItemClick(BaseQuickAdapter adapter, View v, int position) {

        // Matches the HealthProject list that handleSuccess loads into the adapter.
        HealthProject healthProject = (HealthProject) adapter.getItem(position);

        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // This putExtra overload only accepts HealthProject if it is Serializable or Parcelable.
        intent.putExtra("health_project", healthProject);

        startActivity(intent);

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
    public void setPresenter(HealthProjectConstract.Presenter presenter) {
        // The only assignment of the presenter field, reached through
        // HealthProjectPresenter.getInstance.
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    @Override
    public void handleSuccess(List<HealthProject> healthProjects) {
        // The whole list is swapped; the header and footer views stay.
        healthAdapter.replaceData(healthProjects);
    }

    @Override
    public void handleError(String msg) {

    }


    private String mParam1;
    private String mParam2;

    /**
     * Keys shared by newInstance and onCreate; both must use the same strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
