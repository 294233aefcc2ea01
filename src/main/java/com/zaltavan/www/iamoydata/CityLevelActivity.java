/*
 * Shows city data for one area type. It reads areaType and title from the launching intent, sets
 * the title, and places a pager filled by CityMouthPagerAdapter under a tab strip.
 */
package com.zaltavan.www.iamoydata;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.iamoydata.main.adapter.CityMouthPagerAdapter;

/**
 * 城市数据：按地区类型（areaType）显示月度、季度、年度三个指标列表
 */
public class CityLevelActivity extends AppBaseActivity {

    private TextView mTvTitleHead;
    private TabLayout mTabLayout;
    private ViewPager mViewPage;

    @Override
    public int getLayoutId() {
        return R.layout.ac_city_level;
    }

    @Override
    public void initViews() {
        // A missing extra gives null, which is passed on unchanged to the title and the adapter.
        String areaType = getIntent().getStringExtra("areaType");
        String title = getIntent().getStringExtra("title");

        mTvTitleHead = findViewById(R.id.Tv_title_head);
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPage = findViewById(R.id.mViewPage);
        // This button closes the screen.
        findViewById(R.id.img_serch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitleHead.setText(title);
        // 月度、季度、年度
        mViewPage.setAdapter(new CityMouthPagerAdapter(context, getSupportFragmentManager(), areaType, title));
        // Links the tabs to the pager, so tab titles come from the adapter and tapping a tab
        // changes the page.
        mTabLayout.setupWithViewPager(mViewPage);
    }
}
