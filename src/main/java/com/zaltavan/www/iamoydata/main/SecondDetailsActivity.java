/*
 * Shows one indicator's detail pages in up to three tabs, loaded from getFifteenCityData.
 * initViews reads the intent extras and calls loadData. loadData sends codeId, codeType, dateParam
 * and areaType. On code 200 it stores the response, reads its first datetime, creates the date
 * picker for codeType, sets the date label, and builds the pager if showTab is non-empty. Picking
 * a date writes dateParam and calls loadData again, so each reload builds new adapters and
 * fragments. Code 308 opens GesturesPwYanZhengActivity and closes this screen.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.FifteenCityData;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.fm.SecondDetailsFragment;
import com.zaltavan.www.iamoydata.main.fm.SecondDetailsFragment2;
import com.zaltavan.www.iamoydata.main.fm.SecondDetailsFragment3;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.util.DateUtil;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.picker.YearMonthSpinnerPicker;
import com.zaltavan.www.view.picker.YearPicker;
import com.zaltavan.www.view.picker.YearQuarterPicker;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

public class SecondDetailsActivity extends AppBaseActivity {

    @BindView(R.id.Tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.mViewPage)
    ViewPager mMViewPage;
    @BindView(R.id.mTabLayout)
    TabLayout mMTabLayout;
    /**
     * Filled from the launching intent in initViews and sent unchanged with every request;
     * codeType also picks the picker, the label format and the first tab title.
     */
    private String codeId;
    private String codeType;
    private String areaType;
    private String titleName;
    private String bigTitle;
    private FifteenCityData cityData;
    /**
     * Each of the digits 1, 2 and 3 in this string turns on one tab in setupViewPager; an empty
     * string means there is no data for the chosen period.
     */
    private String showTab;
    private FragmentStatePagerAdapter statePagerAdapter;
    private FragmentPagerAdapter fragmentPagerAdapter;
    //月度选择器
    private YearMonthSpinnerPicker monthPicker;
    //季度选择器
    private YearQuarterPicker quarterPicker;
    //年度选择器
    private YearPicker yearPicker;
    /**
     * Empty for the first request; after that it holds the date chosen in a picker, so each later
     * request asks for that period.
     */
    private String dateParam = "";
    /**
     * Date of the first entry of the first list in the response. Its first four characters are the
     * year and the rest is the month or quarter part that the label and pickers use.
     */
    private String dateTime;
    private String tabTitle;

    @Override
    public int getLayoutId() {
        return R.layout.ac_second_details;
    }

    @Override
    public void initViews() {
        codeId = getIntent().getStringExtra("codeId");
        codeType = getIntent().getStringExtra("codeType");
        areaType = getIntent().getStringExtra("areaType");
        titleName = getIntent().getStringExtra("titlename");
        bigTitle = getIntent().getStringExtra("bigtitle");
        mTvTitleHead.setText(bigTitle);
        loadData();

    }

    private void loadData() {
        showLoading();
        ApiProvider.getService(context)
                .getFifteenCityData(new RequestCallback<FifteenCityData>() {
                    @Override
                    public void onResult(Result<FifteenCityData> result) {
                        if (result.getCode() == 200) {
                            cityData = result.getData();
                            // Needs the response to hold at least one list with at least one
                            // entry, since both get(0) calls index without a size check.
                            dateTime =  cityData.getList().get(0).get(0).getDatetime().toString();
                            showTab = cityData.getShowTab();
                            // The emptiness check below reads AppConfig.showTab rather than
                            // showTab, so this assignment must come before that check.
                            AppConfig.showTab = showTab;
                            // Must run after dateTime is set, because the picker is built from it.
                            // Each picker is created only once, so its starting date comes from
                            // the first successful response.
                            initPicker();
                            // Formats the label from dateTime, for example "202305" gives
                            // "2023.05" for codeType Y and "2023" for N. Any other codeType leaves
                            // the label and tabTitle unchanged.
                            switch (codeType) {
                                case "Y":
                                    mTvSelect.setText(dateTime.substring(0, 4)+"."+dateTime.substring(4, dateTime.length()));
                                    tabTitle = "当月";
                                    break;
                                case "N":
                                    tabTitle = "年度";
                                    mTvSelect.setText(dateTime.substring(0, 4));
                                    break;
                                case "J":
                                    tabTitle = "当季";
                                    mTvSelect.setText(dateTime.substring(0, 4)+"第"+DateUtil.toChineseQuarter(dateTime.substring(4, dateTime.length()))+"季度");
                                    break;
                            }
                            if (!AppConfig.showTab.equals("")){
                                setupViewPager();
                            }else{
                                ToastUtil.show(context,"该时间维度暂无数据");
                            }

                        } else if (result.getCode() == 308) {
                            // Code 308 sends the user to the gesture verification screen with code
                            // "308" and finishes this activity, so the back button does not return
                            // here.
                            Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                            intent.putExtra("code", "308");
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void handleError(String msg, Exception e) {
                        // Hides the loading indicator that loadData shows before the request.
                        super.handleError(msg, e);
                        hideLoading();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtil.show(context, "请求出错，请重试!");
                    }
                }, context, codeId, codeType, dateParam, areaType);
    }

    /**
     * Creates fresh title and fragment lists and adapters on every call, so a reload after a date
     * change replaces all tabs.
     */
    private void setupViewPager() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Both adapters read the two local lists lazily, so the lists can still be filled after
        // the adapters are created.
        statePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };

        titles.clear();
        fragments.clear();
        // Tabs are added in a fixed order no matter where the digits appear. For example, showTab
        // "31" gives two tabs: tabTitle first, then the growth tab.
        if(showTab.contains("1")){
            titles.add(tabTitle);
            // The fragment always gets the fixed label "当月", while the tab shows tabTitle, which
            // depends on codeType.
            fragments.add(SecondDetailsFragment.newInstance("当月", areaType, titleName, bigTitle, codeType, cityData));
        }
        if(showTab.contains("2")){
            titles.add("累计");
            fragments.add(SecondDetailsFragment2.newInstance("累计", areaType, titleName, bigTitle, codeType, cityData));
        }
        if(showTab.contains("3")){
            titles.add("增长");
            fragments.add(SecondDetailsFragment3.newInstance("增长", areaType, titleName, bigTitle, codeType, cityData));
        }

        // Keeps every tab's page alive, so switching tabs does not rebuild fragments.
        mMViewPage.setOffscreenPageLimit(titles.size());
        mMViewPage.setAdapter(statePagerAdapter);
        statePagerAdapter.notifyDataSetChanged();

        mMTabLayout.setupWithViewPager(mMViewPage);
        // Opens on the last added tab. For example, with all three tabs this selects index 2.
        mMViewPage.setCurrentItem(titles.size()-1);
    }

    /**
     * The back image finishes the activity. The date label opens whichever picker is not null and
     * not already showing; initPicker creates only the one matching codeType.
     */
    @OnClick({R.id.img_serch, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                finish();
                break;
            case R.id.tv_select:
                if (null != monthPicker && !monthPicker.isShowing()) {
                    monthPicker.show();
                } else if (null != yearPicker && !yearPicker.isShowing()) {
                    yearPicker.show();
                } else  if (null != quarterPicker && !quarterPicker.isShowing()) {
                    quarterPicker.show();
                }
                break;
        }
    }


    /**
     * Creates only the picker for the current codeType, and only once. Its listener stores the
     * chosen date in dateParam and reloads.
     */
    private void initPicker() {
        switch (codeType) {
            case "Y":
                if (null == monthPicker) {
                    monthPicker = new YearMonthSpinnerPicker(context, dateTime.substring(0, 4),dateTime.substring(4, dateTime.length()), new YearMonthSpinnerPicker.OnYearMonthSpinnerSelectListener() {
                        @Override
                        public void onYearMonthSpinnerSelected(String year, String month) {
                            dateParam = year + month;
                            loadData();
                        }
                    });
                }
                break;
            case "N":
                if (null == yearPicker) {
                    yearPicker = new YearPicker(context, dateTime.substring(0, 4),new YearPicker.OnYearSelectListener() {
                            @Override
                            public void onYearSelected(String year) {
                                dateParam = year;
                                loadData();
                            }
                        });
                }
                break;
            case "J":
                if (null == quarterPicker) {
                    quarterPicker = new YearQuarterPicker(context, dateTime.substring(0, 4), DateUtil.toChineseQuarter(dateTime.substring(4, dateTime.length())),new YearQuarterPicker.OnYearQuarterSelectListener() {
                            @Override
                            public void onYearQuarterSelected(String year, String quarter) {
                                // The quarter is turned into a month with DateUtil.quarterEndMonth
                                // and appended to the year, so quarterly requests use the same
                                // year-plus-month form as monthly ones.
                                dateParam = year + DateUtil.quarterEndMonth(quarter);
                                loadData();
                            }
                        });
                    }
                break;
        }
    }
}
