/*
 * Lists industry data for one category, named by the titlename and titlecode intent extras, and
 * lets the user change the period. loadData requests data for titleCode and queryTime, which is
 * empty at first. bindPeriodText then derives year labels and the displayed period from the reply,
 * and creates a month picker or a half-year picker depending on the data's frequency. Choosing a
 * period in that picker rebuilds queryTime and calls loadData again, which refreshes the shared
 * adapterData list in place.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.IndustryData;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.adapter.NoDataItemAdapter;
import com.zaltavan.www.util.DateUtil;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.picker.YearHalfPicker;
import com.zaltavan.www.view.picker.YearMonthPicker;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * 无数据界面
 *
 */
public class NoDataActivity extends AppBaseActivity {
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.home_Recycler)
    RecyclerView mHomeRecycler;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private String titleName;
    private String titleCode;
    private List<String> allDataTimes;    //所有时间的集合
    private List<IndustryData.ListBean> industryList;     //获取到的行业数据
    private LinearLayoutManager layoutManager;
    private NoDataItemAdapter adapter;
    /**
     * The adapter keeps this exact list, so updates clear and refill it rather than replacing it.
     */
    private ArrayList<IndustryData.ListBean> adapterData = new ArrayList<>();
    /**
     * Empty on the first request; after that it holds a year followed by a month, e.g. 2018 and 06
     * give 201806.
     */
    private String queryTime = "";     //请求数据参数
    private ArrayList<String> yearLabels = new ArrayList<>();
    private String year;       //时间年份
    private String monthCode;//时间月份
    private String frequency;
    private YearMonthPicker datePicker;     //月度时间选择器
    private YearHalfPicker halfYearPicker;  //半年度时间选择器

    @Override
    public int getContentLayout() {
        return R.layout.ac_no_data;

    }

    @Override
    public void initViews() {

        titleName = getIntent().getStringExtra("titlename");
        titleCode = getIntent().getStringExtra("titlecode");
        mTvTitle.setText(titleName);

        initRecycler();
        loadData();

    }

    private void loadData() {
        showLoading();
        ApiProvider.getService(context).getIndustryData(new RequestCallback<IndustryData>() {
            @Override
            public void onResult(Result<IndustryData> result) {
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        allDataTimes = result.getData().getAllDataTime();
                        // Frequency comes from the first list item, so a successful reply needs at
                        // least one item; "M" selects the month picker in bindPeriodText.
                        frequency = result.getData().getList().get(0).getFrequency();
                        industryList = result.getData().getList();
                        // bindPeriodText reads allDataTimes, industryList and frequency, so those
                        // three must be set before it runs.
                        bindPeriodText();
                        adapterData.clear();
                        adapterData.addAll(industryList);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context, "暂无该时段数据");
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
                ToastUtil.show(context, "请求出错，请重试");
            }

            @Override
            public void handleError(String msg, Exception error) {
                super.handleError(msg, error);
                // This override hides the loading indicator shown at the start of loadData.
                hideLoading();

            }
        }, context, titleCode, queryTime);


    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is built once over adapterData, so loadData only needs notifyDataSetChanged.
        adapter = new NoDataItemAdapter(adapterData);
        mHomeRecycler.addItemDecoration(new DividerItemDecoration(
                context, 0, 1, Color.parseColor("#7D7D7D")));
        mHomeRecycler.setLayoutManager(layoutManager);
        mHomeRecycler.setAdapter(adapter);
    }

    @OnClick({R.id.img_serch, R.id.tv_select, R.id.tv_select_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:     //下拉框
            case R.id.tv_select_text:     //下拉框

                // Whichever picker exists and is not already showing is opened, with the month
                // picker checked first. Before data arrives neither picker exists, so the tap does
                // nothing.
                if (datePicker != null && !datePicker.isShowing()) {
                    datePicker.show();
                } else if (halfYearPicker != null && !halfYearPicker.isShowing()) {
                    halfYearPicker.show();
                }
                break;
            case R.id.img_serch:     //返回键
                this.finish();
                break;
        }

    }

    /*
    * 初始化月度时间选择器
    * */
    private void initDatePicker() {
        // Built only once; later loads keep this picker instead of making a new one.
        if (datePicker == null) {
            datePicker = new YearMonthPicker(context, yearLabels, year, monthCode,
                    new YearMonthPicker.OnYearMonthSelectListener() {
                        @Override
                        public void onYearMonthSelected(String year, String month) {
                            // The picked year and month are joined directly, e.g. 2019 and 03 give
                            // 201903, and the data is requested again.
                            queryTime = year + month;
                            showLoading();
                            loadData();

                        }
                    });
        }
    }

    /*
    * 初始化半年度时间选择器
    * */
    private void initHalfYearPicker() {
        if (halfYearPicker == null) {
            halfYearPicker = new YearHalfPicker(context, yearLabels,
                    new YearHalfPicker.OnYearHalfSelectListener() {
                        @Override
                        public void onYearHalfSelected(String year, String half) {
                            // DateUtil.halfYearEndMonth turns the half into a month, which is
                            // appended to the year to form queryTime.
                            queryTime = year + DateUtil.halfYearEndMonth(half);
                            loadData();
                        }
                    });
        }
    }

    /*
    * 构造年份集合，初始化时间选择器并显示默认时间
    * */
    private void bindPeriodText() {
        //构造年份时间集合
        for(int i=0;i<allDataTimes.size();i++){      //遍历数据里的时间
            if(i>0){
                // A year is added only when its first four characters differ from the previous
                // entry's, so only consecutive duplicates collapse. For example, 201801, 201806,
                // 201901 give 2018 and 2019.
                if(!allDataTimes.get(i).substring(0,4).equals(allDataTimes.get(i-1).substring(0,4))){
                    yearLabels.add(allDataTimes.get(i).substring(0,4));
                }
            }else{
                yearLabels.add(allDataTimes.get(i).substring(0,4));
            }
        }
        //获取默认要显示的时间
        String currentTime = industryList.get(0).getDataTime();
        // The first list item's time gives the default period: 201806 splits into year 2018 and
        // monthCode 06, which is everything after the four-digit year.
        year = currentTime.substring(0, 4);
        monthCode = currentTime.substring(4, currentTime.length());
        if (frequency.equals("M")) {
            initDatePicker();
            mTvSelect.setText(year + "." + monthCode);
        } else {
            initHalfYearPicker();
            // For half-year data, a month code of 06 is shown as the first half of the year and
            // any other code as the second half.
            if (monthCode.equals("06")) {
                mTvSelect.setText(year + "上半年");
            } else {
                mTvSelect.setText(year + "下半年");
            }

        }
    }
}
