/*
 * Runs a four-page introduction pager, then leaves it for the next screen. Reaching the last page
 * shows the start button and, once only, schedules a three-second Timer task. That task runs on
 * the timer's own thread, so it only sends GO_APP to the handler, which calls startApp on the main
 * thread; the button calls startApp at once. startApp cancels the timer, calls
 * LoginDataHelp.saveHasShowGuide(true), opens NavigationActivity or LoginActivity and finishes,
 * while onDestroy cancels the timer and drops any queued GO_APP. initTimer must run in onCreate
 * before any page change, because onPageSelected and startApp both use timer and task.
 */
package com.tortarex.tortarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.view.indecater.CircleIndicator;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity2 extends AppCompatActivity {

    private PlaceholderFragment.SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private CircleIndicator indicator;

    private Button start_app;
    /**
     * Message code that marks the timer's request in handleMessage; it is used only as msg.what.
     */
    private static final int GO_APP = 0X12;
    private Timer timer;
    private TimerTask task;
    /**
     * Set once the task is scheduled, because a TimerTask can be scheduled only once and a second
     * schedule call throws IllegalStateException; revisiting the last page therefore does not
     * restart the countdown.
     */
    private boolean isSeduled = false;

    /**
     * Built with the activity on the main thread, so GO_APP sent from the timer thread is handled
     * there, where starting and finishing activities is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_APP:
                    startApp();
                    Log4me.i("GuideActivity", "GO_APP");
                    break;
            }
        }
    };


    /**
     * One page's pair of drawable resource ids: the full-page picture and the image drawn over it.
     * It is Serializable so newInstance can put it into the fragment's argument Bundle.
     */
    static class ImageData implements Serializable {
        private static final long serialVersionUID = -5067105872789124153L;
        int backgroud;
        int imgtxt;

        public ImageData(int backgroud, int imgtxt) {
            this.backgroud = backgroud;
            this.imgtxt = imgtxt;
        }

        public int getBackgroud() {
            return backgroud;
        }

        public int getImgtxt() {
            return imgtxt;
        }

        public void setBackgroud(int backgroud) {
            this.backgroud = backgroud;
        }

        public void setImgtxt(int imgtxt) {
            this.imgtxt = imgtxt;
        }
    }

    /**
     * Builds the pages in display order; the list size of four makes three the last page index
     * that onPageSelected waits for. All four pages share the same overlay drawable.
     */
    private List<ImageData> createImageData() {

        List<ImageData> list = new ArrayList<>();
        ImageData imageData1 = new ImageData(R.drawable.first_pic, R.drawable.img_transparent);

        ImageData imageData2 = new ImageData(R.drawable.second_pic, R.drawable.img_transparent);
        ImageData imageData3 = new ImageData(R.drawable.third_pic, R.drawable.img_transparent);
        ImageData imageData4 = new ImageData(R.drawable.four_pic, R.drawable.img_transparent);
        list.add(imageData1);
        list.add(imageData2);
        list.add(imageData3);
        list.add(imageData4);

        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2);

        // Create the adapter that will return a fragment for each guide page.
        mSectionsPagerAdapter = new PlaceholderFragment.SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The adapter is still empty here; its pages arrive with setData at the end of onCreate.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        indicator = (CircleIndicator) findViewById(R.id.mindicator);
        indicator.setViewPager(mViewPager);

        start_app = (Button) findViewById(R.id.start_app);
        // The button skips the countdown; startApp cancels the timer, so the scheduled task does
        // not start the app a second time.
        start_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startApp();
            }
        });
        // setData notifies the already attached pager, so the four pages appear without setting
        // the adapter again.
        mSectionsPagerAdapter.setData(createImageData());
        // timer and task must exist before the first onPageSelected call and before startApp,
        // which both use them.
        initTimer();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument holding the page's image data.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework recreates fragments through this public no-argument constructor; the page
         * data comes back from the argument Bundle, not from fields.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given image data.
         */
        public static PlaceholderFragment newInstance(ImageData data) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putSerializable(ARG_SECTION_NUMBER, data);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_guide_activity2, container, false);
            ImageView img_backgroud = (ImageView) rootView.findViewById(R.id.section_img);
            ImageView img_txt = (ImageView) rootView.findViewById(R.id.txt_img);
            // Arguments are set only by newInstance, so a fragment created any other way has no
            // page data here.
            ImageData data = (ImageData) getArguments().getSerializable(ARG_SECTION_NUMBER);
            img_backgroud.setImageResource(data.getBackgroud());
            img_txt.setImageResource(data.getImgtxt());
            return rootView;
        }

        /**
         * FragmentPagerAdapter keeps the fragments it has created in the FragmentManager and calls
         * getItem only for positions it has not created yet.
         */
        public static class SectionsPagerAdapter extends FragmentPagerAdapter {

            private List<ImageData> list = new ArrayList<>();

            public SectionsPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            /**
             * position stays within 0..getCount()-1, so it always indexes inside list.
             */
            @Override
            public Fragment getItem(int position) {
                // getItem is called to instantiate the fragment for the given page.
                return PlaceholderFragment.newInstance(list.get(position));
            }

            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            /**
             * Copies the entries into the adapter's own list, clearing first so a second call
             * replaces the pages instead of appending; notifyDataSetChanged then makes the pager
             * read getCount again.
             */
            public void setData(List<ImageData> list) {
                this.list.clear();
                this.list.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The last page is getCount() - 1, e.g. 3 for four pages. Leaving it hides the button
            // again but does not cancel a scheduled start; only leaving the guide does.
            if (position == mSectionsPagerAdapter.getCount() - 1) {
                start_app.setVisibility(View.VISIBLE);
                if (!isSeduled) {
                    // One-shot delay of 3000 ms, after which the task sends GO_APP.
                    timer.schedule(task, 3000);
                    isSeduled = true;
                }
            } else {
                // GONE also takes the button out of the layout, not just out of sight.
                start_app.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Shared end of both paths: the button click and the GO_APP message.
     */
    public void startApp() {
        // Stops the countdown, so a manual start is not followed by a second start from the timer.
        timer.cancel();
        LoginDataHelp.saveHasShowGuide(true);
        Intent intentLogin = new Intent(GuideActivity2.this, LoginActivity.class);
        Intent intent;
        // Example: needLogin false opens NavigationActivity, true opens the prepared LoginActivity
        // intent.
        boolean needLogin = LoginDataHelp.needLogin();
        if (!needLogin) {
            intent = new Intent(GuideActivity2.this, NavigationActivity.class);
        } else {
            intent = intentLogin;
        }
        startActivity(intent);
        // Finishing removes the guide from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the guide some other way than startApp stops a scheduled start.
        timer.cancel();
        // Drops a GO_APP that the task already queued but the handler has not handled yet, so
        // startApp does not run for an activity being destroyed.
        handler.removeMessages(GO_APP);
        super.onDestroy();
    }

    private void initTimer() {
        // run executes on the Timer's background thread, so it only posts a message instead of
        // touching views or starting activities.
        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(GO_APP);
            }
        };
        // The Timer starts its own thread, which is stopped by cancel in startApp or onDestroy.
        timer = new Timer();
    }

}
