/*
 * Shows a menu of four statistics categories. initViews hides each entry whose menu key is in
 * AppConfig.noRightMenus and shows the others. Tapping an entry opens CityLevelActivity with an
 * area-type letter and a page title.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.CityLevelActivity;
import com.zaltavan.www.iamoydata.R;

/**
 * 统计年鉴
 */
public class StatisticalActivity extends AppBaseActivity {

    @BindView(R.id.tv_data_country)
    RelativeLayout mTvDataCountry;
    @BindView(R.id.tv_data_province)
    RelativeLayout mTvDataProvince;
    @BindView(R.id.tv_data_special)
    RelativeLayout mTvDataSpecial;
    @BindView(R.id.tv_data_city)
    RelativeLayout mTvDataCity;
    /**
     * One Intent is reused for every tap; openCityLevel overwrites its class and both extras each
     * time.
     */
    private Intent intent = new Intent();

    @Override
    public int getLayoutId() {
        return R.layout.ac_statistical;
    }

    @Override
    public void initViews() {
        // Each entry's visibility is set both ways, so the result depends only on the current
        // contents of noRightMenus.
        if (AppConfig.noRightMenus.contains("nationMenu")) {
            mTvDataCountry.setVisibility(View.GONE);
        } else {
            mTvDataCountry.setVisibility(View.VISIBLE);
        }
        if (AppConfig.noRightMenus.contains("fifteenCityMenu")) {
            mTvDataProvince.setVisibility(View.GONE);
        } else {
            mTvDataProvince.setVisibility(View.VISIBLE);
        }
        if (AppConfig.noRightMenus.contains("fourAreaMenu")) {
            mTvDataSpecial.setVisibility(View.GONE);
        } else {
            mTvDataSpecial.setVisibility(View.VISIBLE);
        }
        if (AppConfig.noRightMenus.contains("nineCityMenu")) {
            mTvDataCity.setVisibility(View.GONE);
        } else {
            mTvDataCity.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.img_back, R.id.tv_data_city, R.id.tv_data_special
            , R.id.tv_data_province, R.id.tv_data_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_data_city:
                // Each entry sends its own area-type letter (E, B, C or G) to CityLevelActivity as
                // the "areaType" extra, together with its title.
                openCityLevel(CityLevelActivity.class,"E","福建省九个设区市");
                break;
            case R.id.tv_data_special:
                openCityLevel(CityLevelActivity.class,"B","四个经济特区");
                break;
            case R.id.tv_data_province:
                openCityLevel(CityLevelActivity.class,"C","十五个副省级城市");
                break;
            case R.id.tv_data_country:
                openCityLevel(CityLevelActivity.class,"G","全国主要经济指标");
                break;
        }
    }

    /**
     * Points the shared intent at activityClass, sets "areaType" and "title", and starts it.
     */
    private void openCityLevel(Class activityClass,String areaType,String title){
        intent.setClass(this, activityClass);
        intent.putExtra("areaType", areaType);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
