package com.tortarex.tortarex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.tortarex.tortarex.R;

/**
 * 资讯详情：显示传入的标题和图片
 */
public class NewsDetailActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView img_news;

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        img_news = (ImageView) findViewById(R.id.img_news);
    }

    /**
     * The extras come from HomeFragment2 and HealthLiveFragment: "title" (String) and "imgSrc" (a
     * drawable id). A banner position without extras leaves the title empty and the picture unset.
     */
    private void init() {
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title == null ? "" : title);
        setSupportActionBar(toolbar);
        // Set after setSupportActionBar, which would replace a navigation listener set earlier.
        toolbar.setNavigationOnClickListener(new NewsDetailActivityBackClick(this));

        int imgSrc = getIntent().getIntExtra("imgSrc", 0);
        if (imgSrc != 0) {
            img_news.setImageResource(imgSrc);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initView();
        init();
    }

    /**
     * Navigation button of the toolbar (NewsDetailActivityBackClick): closes the screen.
     */
    void onBackClick(View v) {
        finish();
    }
}
