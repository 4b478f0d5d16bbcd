/*
 * Shows a list of health projects in a RecyclerView. The list's header holds an image banner,
 * three topic links and a filter button, and its footer is a plain spacer. onCreateView builds all
 * the views through initView, then sets up the presenter and starts it. Loaded projects arrive in
 * handleSuccess, which replaces the adapter's data. Each click is routed through a small listener
 * class back to a package-private on...Click method; most of these open NewsDetailActivity with a
 * title and a drawable id. The right-side filter dialog is built once per view and can also be
 * updated from outside through setLocation.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.DisplayUtil;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.activity.NavigationActivity;
import com.tortarex.tortarex.activity.NewsDetailActivity;
import com.tortarex.tortarex.activity.ProductDetailActivity;
import com.tortarex.tortarex.adapter.HealthProjectsAdapter;
import com.tortarex.tortarex.event.TagChangeEvent;
import com.tortarex.tortarex.healthproject.HealthProject;
import com.tortarex.tortarex.healthproject.HealthProjectConstract;
import com.tortarex.tortarex.healthproject.HealthProjectPresenter;
import com.tortarex.tortarex.tool.GlideImageLoader;
import com.tortarex.tortarex.view.dialog.RightFilterDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthLiveFragment extends Fragment implements HealthProjectConstract.View {

    private static final String TAG = "HomeFragment";

    private HealthProjectsAdapter healthAdapter;

    private View rootView;
    private Context context;

    private Banner banner;


    private RecyclerView mRecyclerView;
    private HealthProjectConstract.Presenter presenter;

    /**
     * Assigned in initView and null before onCreateView has run. The filter button, the confirm
     * handler and setLocation all read it.
     */
    private RightFilterDialog rightFilterDialog;

    /**
     * 必须要有一个空的构造函数,反射会用到
     */
    public HealthLiveFragment() {

    }

    /**
     * The two strings go into the arguments Bundle rather than into fields, so they survive when
     * the system recreates the fragment through the empty constructor. onCreate reads them back
     * under the same keys.
     */
    public static HealthLiveFragment newInstance(String param1, String param2) {
        HealthLiveFragment fragment = new HealthLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken from the hosting activity here and used later as the Context for the click
        // handlers' intents.
        context = getActivity();

        // A fragment made directly with the constructor has no arguments, so mParam1 and mParam2
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_health_live, container, false);


        // Must run before presenter.start(), because handleSuccess writes into healthAdapter,
        // which initView creates.
        initView(rootView);

        // The presenter field is assigned only in setPresenter, so this call has to lead to
        // setPresenter before the next line runs; otherwise start() throws a NullPointerException.
        HealthProjectPresenter.getInstance(this);
        presenter.start();


        return rootView;
    }

    private void initBanner(View rootView) {

        // Holds local drawable resource ids, which GlideImageLoader receives as the banner's
        // images.
        List<Integer> imageUrls = new ArrayList<>();
        imageUrls.add(R.drawable.health_live_banner_one);
        imageUrls.add(R.drawable.health_live_banner_two);

        // Looked up inside the header view passed in, not the fragment layout. This local shadows
        // the banner field, which stays unassigned.
        Banner banner = (Banner) rootView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageUrls);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // Banner positions follow the order of imageUrls, so 0 and 1 match the two drawables added
        // above.
        banner.setOnBannerListener(new HealthLiveFragmentBannerClick(this));

    }

    /**
     * The banner's click, registered through HealthLiveFragmentBannerClick.
     */
    void onBannerClick(int position) {

        // Created before the switch, so a position other than 0 or 1 still opens the activity,
        // only without title or imgSrc extras.
        Intent intent = new Intent(context, NewsDetailActivity.class);

        // For example, position 1 sends the gene-test title with img_gene_detail_info.
        switch (position) {
            case 0:
                intent.putExtra("title", "胶囊胃镜");
                intent.putExtra("imgSrc", R.drawable.img_stomach_detail_info);
                break;
            case 1:
                intent.putExtra("title", "基因检测");
                intent.putExtra("imgSrc", R.drawable.img_gene_detail_info);
                break;
        }
        startActivity(intent);

    }


    private void initButtons(View view) {
        // These ids are found in the inflated header, so the caller must pass the header view, not
        // rootView.
        TextView txt_progress = (TextView) view.findViewById(R.id.txt_progress);
        TextView txt_bone = (TextView) view.findViewById(R.id.txt_bone);
        TextView txt_sleep = (TextView) view.findViewById(R.id.txt_sleep);


        txt_progress.setOnClickListener(new HealthLiveFragmentProcessClick(this));
        txt_bone.setOnClickListener(new HealthLiveFragmentBoneHealthClick(this));
        txt_sleep.setOnClickListener(new HealthLiveFragmentSleepHealthClick(this));

        // 打开右侧筛选弹框
        view.findViewById(R.id.txt_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set later in initView than this listener is registered, but a click
                // can only happen after initView returns, so the dialog exists by then.
                rightFilterDialog.show();
            }
        });

    }

    /**
     * txt_progress's click, registered through HealthLiveFragmentProcessClick.
     */
    void onProcessClick(View v) {

        // The three topic links share the same title and differ only in the drawable they pass.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("title", "健康资讯");
        intent.putExtra("imgSrc", R.drawable.img_health_news_progress);
        startActivity(intent);

    }

    /**
     * txt_bone's click, registered through HealthLiveFragmentBoneHealthClick.
     */
    void onBoneHealthClick(View v) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("title", "健康资讯");
        intent.putExtra("imgSrc", R.drawable.img_health_news_bone);
        startActivity(intent);

    }

    /**
     * txt_sleep's click, registered through HealthLiveFragmentSleepHealthClick.
     */
    void onSleepHealthClick(View v) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("title", "健康资讯");
        intent.putExtra("imgSrc", R.drawable.img_health_news_sleep_p);
        startActivity(intent);
    }

    private void initFoot() {
//添加尾部栏
        View view = new View(getContext());
        // The footer is a plain View 20 dip high, converted to pixels by DisplayUtil, in the page
        // background colour, placed after the list items.
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 20));
        view.setBackgroundColor(getResources().getColor(R.color.color_home_fragment_bg));
        view.setLayoutParams(layoutParams);
        // Footer views stay in place when handleSuccess replaces the data.
        healthAdapter.addFooterView(view);
    }

    private void initHeader() {
        // mRecyclerView is the parent for layout params but the header is not attached to it. It
        // must already be set, which initView does before calling this.
        View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_health_live_fragment, mRecyclerView, false);

        // The banner and the buttons are both looked up inside this header, so they must be set up
        // before it is handed to the adapter.
        initBanner(viewHeader);

        initButtons(viewHeader);

        healthAdapter.addHeaderView(viewHeader);
    }


    private void initView(View rootView) {

        View view = rootView.findViewById(R.id.recyclerView);

        // A new adapter each time the view is created, so headers and footers are not added twice
        // when the view is rebuilt.
        healthAdapter = new HealthProjectsAdapter();

        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(healthAdapter);

        // Stored before initHeader, which uses it as the inflation parent.
        mRecyclerView = recyclerView;

        // The header is added before the footer, and both go on before any data arrives from the
        // presenter.
        initHeader();
        initFoot();


        // 设置点击事件
        healthAdapter.setOnItemClickListener(new HealthLiveFragmentProjectItemClick(this));


        //右侧筛选弹框
        rightFilterDialog = RightFilterDialog.getBuilder(getActivity())
                .onConfirm(new HealthLiveFragmentFilterConfirmClick(this))
                .onGetLocation(new HealthLiveFragmentLocateClick())
                .cancelTouchout(true)
                .build();
    }

    /**
     * The project list's item click, registered through HealthLiveFragmentProjectItemClick.
     */
    void onProjectItemClick(BaseQuickAdapter adapter, View v, int position) {

        // The cast matches what handleSuccess loads into the adapter, a List of HealthProject.
        HealthProject healthProject = (HealthProject) adapter.getItem(position);

        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // Passing the object as an extra requires HealthProject to be Serializable or Parcelable
        // for this putExtra overload to apply.
        intent.putExtra("health_project", healthProject);

        startActivity(intent);

    }

    /**
     * The filter dialog's confirm click, registered through HealthLiveFragmentFilterConfirmClick.
     */
    void onFilterConfirmClick(View v) {
        // Reading the field here works because the listener only runs after build() has
        // returned and the field is assigned.
        Log4me.e("城市=" + rightFilterDialog.getCity());
        // Only logs the chosen filters; the list itself is not reloaded here.
        Log4me.e("年龄=" + rightFilterDialog.getAge());
        Log4me.e("性别=" + rightFilterDialog.getGender());

    }

    /**
     * The filter dialog's location click, registered through HealthLiveFragmentLocateClick. It
     * uses nothing of the fragment, so it is static.
     */
    static void onLocateClick(View v) {
        // Asks, through the default EventBus, for a switch to NavigationActivity's location tag.
        // The change only happens if some subscriber for TagChangeEvent is registered.
        EventBus.getDefault().post(new TagChangeEvent(NavigationActivity.TAG_LOCATION));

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
        // This is the only place the presenter field is assigned.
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
        // Replaces the whole data list; the header and footer views are kept.
        healthAdapter.replaceData(healthProjects);
    }

    @Override
    public void handleError(String msg) {

    }

    public void setLocation(String city) {

        // Relies on onCreateView having run already; before that the dialog field is null and this
        // call throws.
        rightFilterDialog.setLocationTxt(city);

    }

    private String mParam1;
    private String mParam2;

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
