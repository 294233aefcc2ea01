/*
 * Shows a list of data items for the code passed in the intent, fetched for a selectable period.
 * initData reads the title extras and requests getIndustryData with an empty period, then builds
 * the RecyclerView with a header that shows the title and opens SwitchIndexActivity. On a 200
 * response, displayList is refilled and updateSelectViews derives year labels and the current year
 * and month. It then builds a month or half-year picker, depending on the first item's frequency.
 * Picking a value rewrites period and requests again. A 308 response opens
 * GesturesPwYanZhengActivity instead.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.IndustryData;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.adapter.HaveDataItemAdapter;
import com.zaltavan.www.util.DateUtil;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.picker.YearHalfPicker;
import com.zaltavan.www.view.picker.YearMonthPicker;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * 拥有数据的界面
 */

public class HaveDataActivity extends AppBaseActivity {


    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.have_data_Recycler)
    RecyclerView mHaveDataRecycler;
    private String titleName;
    private String titleCode;

    /**
     * Sent with titleCode to getIndustryData; empty until a picker sets it, so the first request
     * carries an empty period.
     */
    private String period = "";//选择时间

    /**
     * Period strings from the response; updateSelectViews takes their first four characters as the
     * year.
     */
    private List<String> allDataTimes;
    private List<IndustryData.ListBean> dataList;//所有数据

    /**
     * The adapter holds this same instance, so it is refilled in place rather than reassigned.
     */
    private ArrayList<IndustryData.ListBean> displayList = new ArrayList<>();//底部可显示的数据

    private LinearLayoutManager layoutManager;
    private HaveDataItemAdapter adapter;

    private String frequency;

    @Override
    public int getLayoutId() {
        return R.layout.ac_have_data;
    }

    @Override
    public void initData() {

        titleName = getIntent().getStringExtra("titlename");//获取名称
        titleCode = getIntent().getStringExtra("titlecode");//获取codeId
        // onResult calls adapter.notifyDataSetChanged, so it relies on the response arriving after
        // initRecycler below has set adapter.
        requestData();//获取数据
        initRecycler();//初始化控件数据

    }

    private void requestData() {
        showLoading();
        ApiProvider.getService(context)
                .getIndustryData(new RequestCallback<IndustryData>() {
                    @Override
                    public void onResult(Result<IndustryData> result) {
                        // A 200 with data fills the list and pickers, a 200 without data shows a
                        // toast, and 308 opens GesturesPwYanZhengActivity with extra code "308".
                        // Any other code does nothing here.
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                allDataTimes = result.getData().getAllDataTime();
                                // The first item's frequency decides the picker for the whole
                                // screen; an empty list makes get(0) throw.
                                frequency = result.getData().getList().get(0).getFrequency();//数据频度：月度或半年度
                                dataList = result.getData().getList();
                                // Clearing and adding keeps displayList the same object the
                                // adapter reads.
                                displayList.clear();
                                displayList.addAll(dataList);
                                adapter.notifyDataSetChanged();
                                updateSelectViews();//更新控件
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
                    public void handleError(String msg, Exception exception) {
                        super.handleError(msg, exception);
                        // The loading indicator is hidden after the base class handles the error.
                        hideLoading();
                    }
                }, context, titleCode, period);

    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // createHeaderView reads titleName, so initData must set it before this runs.
        adapter = new HaveDataItemAdapter(displayList);
        adapter.addHeaderView(createHeaderView());
        mHaveDataRecycler.setLayoutManager(layoutManager);
        mHaveDataRecycler.setAdapter(adapter);
    }

    private View createHeaderView() {
        View headView = View.inflate(context, R.layout.head_have_data, null);
        TextView tvSwitch = headView.findViewById(R.id.tv_switch);//切换
        TextView tvTitle = headView.findViewById(R.id.tv_have_data_title);
        tvTitle.setText(titleName);
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HaveDataActivity.this, SwitchIndexActivity.class);
                startActivity(intent);
            }
        });
        return headView;
    }


    @OnClick({R.id.img_serch, R.id.tv_select, R.id.tv_select_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                finish();//退出界面
                break;

            // Falls through, so both select views open the same picker.
            case R.id.tv_select_text:

            case R.id.tv_select:
                // The month picker is checked first. Before the first successful response both
                // pickers are null and the click does nothing.
                if (monthPicker != null && !monthPicker.isShowing()) {
                    monthPicker.show();
                } else if (halfYearPicker != null && !halfYearPicker.isShowing()) {
                    halfYearPicker.show();
                }
                break;
        }
    }

    private YearMonthPicker monthPicker;
    private YearHalfPicker halfYearPicker;
    private String year;
    private String month;
    private ArrayList<String> yearLabels = new ArrayList<String>();

    /**
     * Built once; later calls keep the first picker and its initial year and month. Selecting
     * "2019" and "03" sets period to "201903".
     */
    private void initMonthPicker() {

        if (monthPicker == null) {
            monthPicker = new YearMonthPicker(context, yearLabels, year, month, new YearMonthPicker.OnYearMonthSelectListener() {
                @Override
                public void onYearMonthSelected(String year, String month) {
                    period = year + month;
                    showLoading();
                    requestData();
                }
            });
        }
    }

    private void updateSelectViews() {
        // A year is added only when it differs from the previous entry's, e.g.
        // "201806","201812","201906" gives "2018","2019". The list is appended to, never cleared
        // here.
        for (int i = 0; i < allDataTimes.size(); i++) {
            if (i > 0) {
                if (!allDataTimes.get(i).substring(0, 4).equals(allDataTimes.get(i - 1).substring(0, 4))) {
                    yearLabels.add(allDataTimes.get(i).substring(0, 4));
                }
            } else {
                yearLabels.add(allDataTimes.get(i).substring(0, 4));
            }
        }

        // The first list item's dataTime gives the current selection, e.g. "201806" becomes year
        // "2018" and month "06".
        String dateTime = dataList.get(0).getDataTime();
        year = dateTime.substring(0, 4);//截取出选中年
        month = dateTime.substring(4, dateTime.length());//截取选中月
        //如果是月的形式
        if (frequency.equals("M")) {
            initMonthPicker();
            mTvSelect.setText(year + "." + month);
        } else {
            //半年度的表现形式 上半年下半年
            initHalfYearPicker();
            // Month "06" is labelled as the first half; any other month as the second half.
            if (month.equals("06")) {
                mTvSelect.setText(year + "上半年");
            } else {
                mTvSelect.setText(year + "下半年");
            }
        }


    }

    /**
     * 获取半年度时间选择器
     */
    private void initHalfYearPicker() {


        if (halfYearPicker == null) {
            halfYearPicker = new YearHalfPicker(context, yearLabels, new YearHalfPicker.OnYearHalfSelectListener() {
                @Override
                public void onYearHalfSelected(String year, String half) {

                    // The year is joined with DateUtil.halfYearEndMonth(half) to form the period;
                    // requestData shows the loading indicator itself.
                    period = year + DateUtil.halfYearEndMonth(half);
                    requestData();
                }
            });
        }
    }


}
