/*
 * Shows the detail screen for one indicator. It reads the indicator and area identifiers from the
 * launching Intent, fetches third-level data through ApiProvider, and fills a RecyclerView whose
 * header holds a ViewPager of period fragments and three column titles. The response's showTab
 * string decides which of up to three tabs (current, cumulative, growth) appear, which fragments
 * the pager holds, and which tab label carries the white underline drawable. Tab clicks and page
 * changes both convert between a pager position and a tab label using the first character of
 * showTab, because positions shift when tabs are hidden.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.ThridLevel;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.adapter.DetailsItemAdapter;
import com.zaltavan.www.iamoydata.main.fm.DetailsIncreaseFragment;
import com.zaltavan.www.iamoydata.main.fm.DetailsMonthFragment;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

public class DetailsIndicatorsActivity extends AppBaseActivity {


    /**
     * The title-bar icon bound here acts as a back button: onViewClicked finishes the activity
     * when it is tapped.
     */
    @BindView(R.id.img_serch)
    ImageView mImgSerch;
    @BindView(R.id.Tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.ll_lead)
    LinearLayout mLlLead;
    @BindView(R.id.tv_lead)
    TextView mTvLead;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.ll_activit)
    LinearLayout mLlActivit;
    @BindView(R.id.tv_activit)
    TextView mTvActivit;
    /**
     * Dividers between the tab labels: setupTabs shows mView only when tab 1 is shown together
     * with tab 2 or 3, and shows mView2 only when tabs 2 and 3 are both shown.
     */
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.recy_details)
    RecyclerView mRecyDetails;
    private LinearLayoutManager layoutManager;
    /**
     * These views live in the RecyclerView header inflated by createHeaderView, not in the
     * activity layout, so they stay null until initRecyclerView has run.
     */
    private CustomViewPager viewPager;
    private TextView tvMonthHead, tvAccumulativeHead, tvAddHead;
    /**
     * Backing list for the pager adapter, rebuilt by setupTabs in the fixed order current,
     * cumulative, growth with absent tabs skipped, so a page index depends on which tabs exist.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The same list object is handed to DetailsItemAdapter, so appending response rows here and
     * calling notifyDataSetChanged is what updates the list on screen.
     */
    private ArrayList<ThridLevel.ListData> adapterData = new ArrayList<>();
    private DetailsItemAdapter adapter;
    private List<ThridLevel.ListData> listData;
    private ThridLevel levelData;
    private String codeId;
    private String areaCode;
    private String areaType;
    /**
     * This default is overwritten in initViews by the "bigtitle" extra, so a missing extra leaves
     * the title set to null rather than to this text.
     */
    private String bigTitle = "指标详情";
    // Tabs to show: "1" current period, "2" cumulative, "3" growth
    private String showTab = "";
    private String codeType;
    private String dateTime;

    @Override
    public int getContentLayout() {
        return R.layout.ac_details_indicators;
    }

    @Override
    public void initViews() {
        // These extras are passed unchanged to getThirdLevel and to every tab fragment created in
        // setupTabs.
        codeId = getIntent().getStringExtra("codeId");
        areaCode = getIntent().getStringExtra("areacode");
        areaType = getIntent().getStringExtra("areaType");
        codeType = getIntent().getStringExtra("codeType");
        bigTitle = getIntent().getStringExtra("bigtitle");
        dateTime = getIntent().getStringExtra("datetime");
        mTvTitleHead.setText(bigTitle);
        // initRecyclerView must run before loadData, because the response callback writes to
        // header views that only exist once the header has been inflated.
        initRecyclerView();
        loadData();

    }

    private void loadData() {
        showLoading();
        ApiProvider.getService(context).getThirdLevel(new RequestCallback<ThridLevel>() {
            @Override
            public void onResult(Result<ThridLevel> result) {
                // Code 200 is treated as success and 308 opens the gesture-password screen with
                // "code" set to "308"; any other code does nothing in this callback.
                if (result.getCode() == 200) {
                    // Everything below reads listData.get(0), so this guard ensures the first row
                    // exists; null data or an empty list only shows the no-data toast.
                    if (result.getData() != null && result.getData().getListData().size() != 0) {
                        listData = result.getData().getListData();
                        showTab = result.getData().getShowTab();
                        // The showTab value is also stored in AppConfig.showTab, and the empty
                        // check below reads that field; an empty showTab means no tabs, so it
                        // shows the no-data toast.
                        AppConfig.showTab = showTab;

                        if (!AppConfig.showTab.equals("")) {
                            // codeType picks the first column's title, and the first row's unit is
                            // appended in parentheses unless it is null, empty, "0" or "-". For
                            // example, codeType "J" with unit "%" gives "当季 (%)", while unit "-"
                            // gives just "当季". Only for "Y" do codes starting with A0D01 or A0D02
                            // get the month-end wording.
                            switch (codeType) {
                                case "Y":
                                    if (listData.get(0).getUnit() == null || listData.get(0).getUnit().equals("") || listData.get(0).getUnit().equals("0") || listData.get(0).getUnit().equals("-")) {
                                        if (listData.get(0).getCodeId().startsWith("A0D02") || listData.get(0).getCodeId().startsWith("A0D01")) {
                                            tvMonthHead.setText("月末值");
                                            mTvLead.setText("月末值");
                                        } else {
                                            tvMonthHead.setText("当月");
                                            mTvLead.setText("当月");
                                        }
                                    } else {
                                        if (listData.get(0).getCodeId().startsWith("A0D02") || listData.get(0).getCodeId().startsWith("A0D01")) {
                                            tvMonthHead.setText("月末值 (" + listData.get(0).getUnit() + ")");
                                            mTvLead.setText("月末值");
                                        } else {
                                            tvMonthHead.setText("当月 (" + listData.get(0).getUnit() + ")");
                                            mTvLead.setText("当月");
                                        }
                                    }
                                    break;
                                case "J":
                                    if (listData.get(0).getUnit() == null || listData.get(0).getUnit().equals("") || listData.get(0).getUnit().equals("0") || listData.get(0).getUnit().equals("-")) {
                                        tvMonthHead.setText("当季");
                                    } else {
                                        tvMonthHead.setText("当季 (" + listData.get(0).getUnit() + ")");
                                    }
                                    mTvLead.setText("当季");
                                    break;
                                case "N":
                                    if (listData.get(0).getUnit() == null || listData.get(0).getUnit().equals("") || listData.get(0).getUnit().equals("0") || listData.get(0).getUnit().equals("-")) {
                                        tvMonthHead.setText("年度");
                                    } else {
                                        tvMonthHead.setText("年度 (" + listData.get(0).getUnit() + ")");
                                    }
                                    mTvLead.setText("年度");
                                    break;
                            }

                            // For codes starting with A0D01 or A0D02 the second column is always
                            // the percentage title, whatever the unit; for other codes the unit
                            // rule above decides whether the unit is appended to the cumulative
                            // title.
                            if (listData.get(0).getUnit() != null && !listData.get(0).getUnit().equals("") && !listData.get(0).getUnit().equals("0") && !listData.get(0).getUnit().equals("-")) {
                                if (!listData.get(0).getCodeId().startsWith("A0D02") && !listData.get(0).getCodeId().startsWith("A0D01")) {
                                    tvAccumulativeHead.setText("累计 (" + listData.get(0).getUnit() + ")");
                                    mTvNotice.setText("累计");
                                } else {
                                    tvAccumulativeHead.setText("比年初增长(%)");
                                    mTvNotice.setText("比年初增长");
                                }
                            } else {
                                if (!listData.get(0).getCodeId().startsWith("A0D02") && !listData.get(0).getCodeId().startsWith("A0D01")) {
                                    tvAccumulativeHead.setText("累计");
                                    mTvNotice.setText("累计");
                                } else {
                                    tvAccumulativeHead.setText("比年初增长(%)");
                                    mTvNotice.setText("比年初增长");
                                }
                            }


                            // The third column never shows the unit; its title depends only on the
                            // code prefix.
                            if (!listData.get(0).getCodeId().startsWith("A0D02") && !listData.get(0).getCodeId().startsWith("A0D01")) {
                                tvAddHead.setText("增长(%)");
                                mTvActivit.setText("增长");
                            } else {
                                tvAddHead.setText("同比增长(%)");
                                mTvActivit.setText("同比增长");

                            }
                            // levelData has to be assigned before setupTabs, because setupTabs
                            // reads levelData.getShowTab() when choosing the initial underline,
                            // and the click and page handlers read it as well.
                            levelData = result.getData();
                            setupTabs(levelData);

                            adapterData.addAll(listData);
                            // Visibility uses contains, so showTab "13" shows the first and third
                            // column titles and hides the middle one.
                            tvMonthHead.setVisibility(showTab.contains("1") ? View.VISIBLE : View.GONE);
                            tvAccumulativeHead.setVisibility(showTab.contains("2") ? View.VISIBLE : View.GONE);
                            tvAddHead.setVisibility(showTab.contains("3") ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(context, "暂无数据");
                        }
                    } else {
                        ToastUtil.show(context, "暂无数据");
                    }
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "数据加载失败，请重试!");
            }

            @Override
            public void handleError(String msg, Exception error) {
                super.handleError(msg, error);
                hideLoading();
            }
        }, context, codeId, areaCode, areaType, codeType, dateTime);
    }

    /**
     * The header view is created once here and attached to the adapter before the adapter is set
     * on the RecyclerView.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new DetailsItemAdapter(adapterData);
        adapter.addHeaderView(createHeaderView());
        mRecyDetails.addItemDecoration(new DividerItemDecoration(context, 0, 10, context.getResources().getColor(R.color.white)));
        mRecyDetails.setLayoutManager(layoutManager);
        mRecyDetails.setAdapter(adapter);
    }

    private View createHeaderView() {
        View contentview = View.inflate(context, R.layout.ac_details_indicators_head, null);
        viewPager = contentview.findViewById(R.id.mViewPage);
        tvMonthHead = contentview.findViewById(R.id.tv_month_head);
        tvAccumulativeHead = contentview.findViewById(R.id.tv_Accumulative_head);
        tvAddHead = contentview.findViewById(R.id.tv_add_head);
        return contentview;
    }

    /**
     * A tab label's page index equals the number of shown tabs before it, found from the first
     * character of showTab. With "123", the notice label goes to page 1 and the activity label to
     * page 2; with "23", they go to pages 0 and 1.
     */
    @OnClick({R.id.img_serch, R.id.ll_lead, R.id.ll_notice, R.id.ll_activit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                finish();
                break;
            case R.id.ll_lead:
                if (levelData.getShowTab().startsWith("1")) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.ll_notice:
                if (levelData.getShowTab().startsWith("2")) {
                    viewPager.setCurrentItem(0);
                } else if (levelData.getShowTab().startsWith("1")) {
                    viewPager.setCurrentItem(1);
                }

                break;
            case R.id.ll_activit:
                if (levelData.getShowTab().startsWith("3")) {
                    viewPager.setCurrentItem(0);
                } else if (levelData.getShowTab().startsWith("2")) {
                    viewPager.setCurrentItem(1);
                } else if (levelData.getShowTab().startsWith("1")) {
                    viewPager.setCurrentItem(2);
                }

                break;
        }
    }

    /**
     * Rebuilds the fragment list from showTab, toggles the labels and dividers, sets the initial
     * underline, installs a new pager adapter, chooses the starting page and then attaches the
     * page listener.
     */
    private void setupTabs(ThridLevel data) {
        fragments.clear();
        if (data.getShowTab().contains("1")) {
            mLlLead.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
            // Every fragment receives the full row list plus the area and date parameters, and
            // differs only by its title and class.
            fragments.add(DetailsMonthFragment.newInstance("当期", data.getListData(), areaCode, areaType, codeType, dateTime));

            if (data.getShowTab().contains("2") || data.getShowTab().contains("3")) {
                mView.setVisibility(View.VISIBLE);
            } else {
                mView.setVisibility(View.GONE);
            }
        } else {
            mLlLead.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }
        if (data.getShowTab().contains("2")) {
            mLlNotice.setVisibility(View.VISIBLE);
            // For codes starting with A0D01 or A0D02 the cumulative tab uses
            // DetailsIncreaseFragment, matching the percentage title set in loadData; other codes
            // use DetailsMonthFragment.
            if (!data.getListData().get(0).getCodeId().startsWith("A0D02") && !data.getListData().get(0).getCodeId().startsWith("A0D01")) {
                fragments.add(DetailsMonthFragment.newInstance("累计", data.getListData(), areaCode, areaType, codeType, dateTime));
            } else {
                fragments.add(DetailsIncreaseFragment.newInstance("累计", data.getListData(), areaCode, areaType, codeType, dateTime));
            }
            if (data.getShowTab().contains("3")) {
                mView2.setVisibility(View.VISIBLE);
            } else {
                mView2.setVisibility(View.GONE);
            }
        } else {
            mLlNotice.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
        }
        if (data.getShowTab().contains("3")) {
            mLlActivit.setVisibility(View.VISIBLE);
            fragments.add(DetailsIncreaseFragment.newInstance("增长", data.getListData(), areaCode, areaType, codeType, dateTime));
        } else {
            mLlActivit.setVisibility(View.GONE);
        }
        // Initial underline: the growth label wins whenever tab 3 is present, otherwise the
        // cumulative label is chosen when showTab starts with "2"; in any other case the labels
        // keep the drawables from the layout.
        if (levelData.getShowTab().contains("3")) {
            mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);
        } else if (levelData.getShowTab().startsWith("2")) {
            mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);
            mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The adapter reads the fragments field on every call, so its count and pages follow
        // whatever setupTabs put in that list.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Indicators whose name contains this text open on the second page, with the cumulative
        // label underlined to match.
        if (data.getListData().get(0).getCodeName().contains("工业产销率")) {
            viewPager.setCurrentItem(1);
            mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);
            mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // The growth fragment is always added last, so selecting fragments.size() - 1 opens
            // it. For example, "123" builds 3 fragments and selects page 2, while "3" alone
            // selects page 0.
            if (data.getShowTab().contains("3")) {

                switch (fragments.size()) {
                    case 1:
                        viewPager.setCurrentItem(0);
                        break;
                    case 2:
                        viewPager.setCurrentItem(1);
                        break;
                    case 3:
                        viewPager.setCurrentItem(2);
                        break;

                }
            }
        }
        viewPager.setScanScroll(false);

        // The listener is added after the starting page has been set, so that initial selection is
        // not reported here; this is why the initial underline is set explicitly above.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the underline in step with the page, including page changes made by
                // setCurrentItem from the tab clicks.
                updateTabDrawables(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Converts a page index back to a tab label using showTab. Page 0 is whichever tab comes first
     * in the string, and page 2 exists only when all three tabs are shown, so it is always the
     * growth tab.
     */
    private void updateTabDrawables(int position) {
        switch (position) {
            case 0:
                if (levelData.getShowTab().startsWith("1")) {
                    mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);
                    mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else if (levelData.getShowTab().startsWith("2")) {
                    mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);
                    mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else if (levelData.getShowTab().startsWith("3")) {
                    mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);
                }

                break;
            case 1:
                // Page 1 is the cumulative tab when showTab starts with "1" and contains "2", as
                // in "12" or "123". It is the growth tab for two-tab strings ending in "3": with
                // "23", the first test fails on startsWith("1"), then endsWith("3") with length 2
                // underlines the activity label.
                if (levelData.getShowTab().contains("2") && levelData.getShowTab().startsWith("1")) {
                    mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);
                    mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else if (levelData.getShowTab().endsWith("3") && levelData.getShowTab().length() < 3) {
                    mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);
                }


                break;
            case 2:

                mTvLead.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTvNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTvActivit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_rect);


                break;
        }
    }
}
