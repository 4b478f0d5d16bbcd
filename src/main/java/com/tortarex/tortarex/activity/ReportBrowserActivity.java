/*
 * Shows the page images of one report file in a swipeable pager and lets the user open the file
 * itself. The file arrives as a serializable intent extra, and its id is handed to the image
 * presenter, which reports back through handleSuccess or handleError. handleSuccess sorts the
 * images by their sort value into the adapter. The adapter inflates one gesture-zoomable image per
 * page and loads it with Glide, and each page change updates an "n/total" title. The download
 * button passes the file's URL, converted by UrlUtil.transition, to whatever app handles a VIEW
 * intent.
 */
package com.tortarex.tortarex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.report.ReportData;
import com.tortarex.tortarex.report.ReportImgContract;
import com.tortarex.tortarex.report.ReportImgData;
import com.tortarex.tortarex.report.ReportImgPresenter;
import com.tortarex.tortarex.util.UrlUtil;
import com.tortarex.tortarex.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReportBrowserActivity extends AppCompatActivity implements ReportImgContract.View, ViewPager.OnPageChangeListener {

    private TitleView title_view;
    private ViewPager viewPager;
    private ReportData.ReportFile reportFile;
    private ReportImgContract.Presenter presenter;
    private DataPagerAdapter adapter;

    /**
     * A null URL is ignored. Otherwise the converted address is opened with ACTION_VIEW, so the
     * system picks the app that downloads or displays it.
     */
    private void download(String url) {
        if (url == null)
            return;
        Uri uri = Uri.parse(UrlUtil.transition(url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void initView() {
        // Precondition: the launching intent carries a ReportFile under "report_file". Both
        // getId() below and onDownloadClick read it directly.
        reportFile = (ReportData.ReportFile) getIntent().getSerializableExtra("report_file");
        title_view = (TitleView) findViewById(R.id.title_view);
        title_view.setOnBackClick(new ReportBrowserActivityBackClick(this));
        title_view.showCustomBtn(R.drawable.btn_title_down_load);
        title_view.setCustomBtnClickListener(new ReportBrowserActivityDownloadClick(this));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new DataPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The returned instance is not kept. presenter.start() below needs the presenter field to
        // have been filled through setPresenter by then, since that is the only place this class
        // assigns it.
        ReportImgPresenter.getInstance(this, reportFile.getId());
        viewPager.addOnPageChangeListener(this);
        // Starting the presenter only after the adapter is attached means handleSuccess always has
        // an adapter to fill.
        presenter.start();
    }

    @Override
    public void setPresenter(ReportImgContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void handleError(String msg) {
        ToastAlone.show(this, msg);
    }

    @Override
    public void handleSuccess(List<ReportImgData> images) {
        // setData sorts the given list in place before copying it, so the caller's list is
        // reordered as well.
        adapter.setData(images);
        // The title is reset to the first page, e.g. "1/5" for five images.
        title_view.setTitle("1/" + adapter.getCount());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_browser);
        initView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, and Java adds position + 1 as integers before the string
        // concatenation begins, so position 1 of five pages shows "2/5".
        title_view.setTitle(position + 1 + "/" + adapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps its own list, which setData replaces wholesale. Each page is inflated fresh in
     * instantiateItem and removed in destroyItem, with no view reuse.
     */
    class DataPagerAdapter extends PagerAdapter {
        private String ptag = "DataPagerAdapter";
        private Context context;
        private List<ReportImgData> data;

        public DataPagerAdapter(Context context) {
            this.context = context;
            data = new ArrayList<>();
            Log.e(ptag, "TPagerAdapter-----------------");
        }

        public void setData(List<ReportImgData> images) {
            Collections.sort(images, new ReporImgComparator());
            data.clear();
            data.addAll(images);
            // This makes the ViewPager re-read getCount. Pages that are already instantiated stay
            // as they are, because getItemPosition keeps PagerAdapter's default of
            // POSITION_UNCHANGED.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the inflated view itself, so an
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e(ptag, "instantiateItem positon=" + position);
            final ReportImgData image = data.get(position);
            ViewHolder holder = new ViewHolder();
            // Inflating with attachToRoot false and then adding the view explicitly lets the
            // method return that same view as the page key, which isViewFromObject and destroyItem
            // depend on.
            View view = LayoutInflater.from(context).inflate(R.layout.item_report_browser, container, false);
            holder.report_image = (GestureImageView) view.findViewById(R.id.report_image);
            container.addView(view);
            // Glide loads the image asynchronously into the view. The holder exists only for this
            // call and is not attached to the view.
            Glide.with(context).load(image.getUrl()).into(holder.report_image);
            return view;
        }

        class ViewHolder {
            GestureImageView report_image;
        }
    }

    class ReporImgComparator implements Comparator<ReportImgData> {
        @Override
        public int compare(ReportImgData lhs, ReportImgData rhs) {

            // Sorts ascending by sort value. For example, sorts 3 and 1 give 3 - 1 = 2, so the
            // image with sort 1 comes first. The sign is correct as long as the difference fits in
            // an int.
            return lhs.getSort() - rhs.getSort();
        }
    }

    /**
     * Back button of the title bar (ReportBrowserActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }

    /**
     * Download button of the title bar (ReportBrowserActivityDownloadClick): hands the file's
     * address to a viewer.
     */
    void onDownloadClick(View v) {
        // Uses the report file's own URL rather than any single image's URL.
        download(reportFile.getUrl());
    }
}
