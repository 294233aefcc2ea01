/*
 * Shows one indicator broken down by area as a list of rows plus a combined bar and line chart,
 * both sitting in a header above the rows, with a time picker to reload for another period.
 * initViews reads the indicator's codes and titles from the intent, builds the list and makes the
 * first request. Each successful reply refills resultList, sets the period label, creates the
 * picker once and, when rows exist, rebuilds the chart. A picker selection writes selectedTime and
 * requests again, so every reload goes through loadDistrictData. codeType sets the period
 * granularity throughout: Y monthly, J quarterly, N yearly.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.TwoDecimalFormatter;
import com.github.mikephil.charting.formatter.WholeNumberFormatter;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.District;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.adapter.SeconedDtetailsAdapter;
import com.zaltavan.www.util.DateUtil;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.picker.YearMonthSpinnerPicker;
import com.zaltavan.www.view.picker.YearPicker;
import com.zaltavan.www.view.picker.YearQuarterPicker;
import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

import java.util.ArrayList;

public class DistrictActivity extends AppBaseActivity {
    @BindView(R.id.re_second_details)
    RecyclerView mReSecondDetails;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.Tv_title_head)
    TextView mTvTitleHead;
    /**
     * Request parameters and titles from the launching intent; codeType must be Y, J or N for the
     * picker and the period label to be set, since those switches have no other case.
     */
    private String codeId;
    private String codeType;
    private String areaType;
    private String titleName;
    private String bigTitle;
    private District district;
    /**
     * Period of the last reply, read as four year digits followed by a month or quarter suffix,
     * e.g. 202303.
     */
    private String datetime;
    /**
     * Period sent with each request; empty until a picker selection replaces it.
     */
    private String selectedTime = "";
    /**
     * Rows shown by the adapter; loadDistrictData clears and refills this same list rather than
     * assigning a new one, then notifies the adapter.
     */
    private ArrayList<District.ResultListBean> resultList = new ArrayList<>();
    //适配器,布局管理器
    private LinearLayoutManager layoutManager;
    private SeconedDtetailsAdapter adapter;
    private TextView tvTitle;
    private TextView tvSwitch;
    private TextView tvUtils;
    private TextView tvUtilsAdd;
    private LineChart lineChart;
    private BarChart barChart;
    private CombinedChart combinedChart;
    /**
     * Kept between reloads; setupChart adds them to the chart only when noshow allows that series.
     */
    private LineData lineData;
    private BarData barData;
    private ArrayList<Entry> lineEntries;
    private ArrayList<BarEntry> barEntries;
    //时间选择器
    private YearPicker yearPicker;
    private YearQuarterPicker quarterPicker;
    private YearMonthSpinnerPicker monthPicker;

    @Override
    public int getLayoutId() {
        return R.layout.ac_district;
    }

    @Override
    public void initViews() {
        // Extra keys are case-sensitive: the titles come from titlename and bigtitle in lower
        // case.
        codeId = getIntent().getStringExtra("codeId");
        codeType = getIntent().getStringExtra("codeType");
        areaType = getIntent().getStringExtra("areaType");
        titleName = getIntent().getStringExtra("titlename");
        bigTitle = getIntent().getStringExtra("bigtitle");


        mTvTitleHead.setText(bigTitle);
        // The list and its header must exist before the first reply, because the reply handler
        // fills the header's text views and chart.
        initRecyclerView();
        loadDistrictData();
    }

    private void loadDistrictData() {
        showLoading();
        // After the callback the service receives the context and then codeId, codeType,
        // selectedTime and areaType, in that order.
        ApiProvider.getService(context).getDistrict(new RequestCallback<District>() {
                    @Override
                    public void onResult(Result<District> result) {
                        // Code 200 carries usable data and 308 sends the user to gesture
                        // verification; any other code leaves the screen unchanged.
                        if (result.getCode() == 200) {

                            district = result.getData();
                            resultList.clear();
                            // A null list from the server leaves resultList empty, which the
                            // branch below reports as no data for the period.
                            if (district.getResultList() != null) {
                                resultList.addAll(district.getResultList());
                            }

                            //日期
                            datetime = district.getDatetime();
                            //时间选择器
                            initPicker();
                            switch (codeType) {
                                case "Y":
                                    //月
                                    mTvSelect.setText(datetime.substring(0, 4) + "." + datetime.substring(4, datetime.length()));
                                    break;
                                case "J":
                                    //季度
                                    mTvSelect.setText(datetime.substring(0, 4) + "第" + DateUtil.toChineseQuarter(datetime.substring(4, datetime.length())) +
                                            "季度");
                                    break;
                                case "N":
                                    //年
                                    mTvSelect.setText(datetime.substring(0, 4));
                                    break;
                            }

                            //获取到数据，表格，柱状图
                            if (district.getResultList() != null && district.getResultList().size() > 0) {
                                updateHeaderText();
                                Log.e("租住", district.getNoshow().toString());
                                //折线图，柱状图
                                if (!district.getNoshow().toString().equals("[1, 2]")) {
                                    combinedChart.setVisibility(View.VISIBLE);
                                    setupChart();

                                } else {
                                    combinedChart.setVisibility(View.INVISIBLE);

                                    ToastUtil.show(context, "暂无数据");
                                }

                                // Rows are refreshed even when the chart is hidden, so the table
                                // still shows.
                                adapter.notifyDataSetChanged();

                            } else {
                                // The list was cleared above, so notifying here removes the rows
                                // left from the previous period.
                                adapter.notifyDataSetChanged();
                                ToastUtil.show(context, "该时间维度暂无数据");
                            }


                        } else if (result.getCode() == 308) {
                            // 跳转到验证页面
                            Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                            // The 308 code is passed on as an extra and this screen finishes, so
                            // backing out of verification does not return here.
                            intent.putExtra("code", "308");
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void handleError(String message, Exception e) {
                        // handleError hides the loading indicator after the base handling; onError
                        // adds a retry toast on top of its base handling.
                        super.handleError(message, e);
                        hideLoading();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtil.show(context, "请求出错，请重试!");
                    }
                }, context,codeId,codeType,selectedTime,areaType);
    }

    private void updateHeaderText() {
        // Only reached when the list is non-empty, so index 0 exists; the first row's unit is
        // shown as the unit of the whole table.
        District.ResultListBean listBean = resultList.get(0);
        tvTitle.setText(titleName);
        tvUtils.setText("(" + listBean.getUnit() + ")");
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new SeconedDtetailsAdapter(resultList);

        // The header holds the title, the unit labels and the charts; it is added before the
        // adapter is attached so it appears as the first item.
        adapter.addHeaderView(createHeaderView());
        //分割线
        mReSecondDetails.addItemDecoration(new DividerItemDecoration(context, 0, 10, context.getResources().getColor(R.color.white)));
        mReSecondDetails.setLayoutManager(layoutManager);
        mReSecondDetails.setAdapter(adapter);
    }

    private View createHeaderView() {
        // Inflated with no parent; the adapter attaches it as a header, and the views found here
        // are the ones updateHeaderText and setupChart later fill.
        View view = View.inflate(context, R.layout.item_seconed_detials_head, null);

        tvTitle = view.findViewById(R.id.tv_title);
        tvSwitch = view.findViewById(R.id.tv_switch);
        tvUtils = view.findViewById(R.id.tv_utils);
        tvUtilsAdd = view.findViewById(R.id.tv_utils_add);

        //三个统计图
        combinedChart = view.findViewById(R.id.cc_multChart1);
        lineChart = view.findViewById(R.id.line_chart);
        barChart = view.findViewById(R.id.bar_chart);


        // Opens SwitchIndexActivity without extras and without finishing this screen.
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, SwitchIndexActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    private void initPicker() {
        // Only the picker matching codeType is ever created, so onViewClicked finds at most one
        // non-null picker.
        switch (codeType) {
            case "Y":
                if (monthPicker == null) {
                    // Preset with the year digits and the month suffix of the current datetime.
                    monthPicker = new YearMonthSpinnerPicker(context, this.datetime.substring(0, 4),
                            district.getDatetime().substring(4, district.getDatetime().length()), new YearMonthSpinnerPicker.OnYearMonthSpinnerSelectListener() {
                        @Override
                        public void onYearMonthSpinnerSelected(String year, String month) {
                            // Stores the chosen period and reloads; e.g. 2023 and 03 give 202303.
                            selectedTime = year+month;
                            loadDistrictData();
                        }
                    });
                }
                break;
            case "J":

                if (quarterPicker == null) {
                    quarterPicker = new YearQuarterPicker(context, this.datetime.substring(0, 4) ,
                            DateUtil.toChineseQuarter(datetime.substring(4, datetime.length())), new YearQuarterPicker.OnYearQuarterSelectListener() {
                        @Override
                        public void onYearQuarterSelected(String year, String quarter) {
                            // The quarter is converted by DateUtil.quarterEndMonth before being
                            // appended to the year, so the request does not carry the picker's
                            // quarter text directly.
                            selectedTime = year + DateUtil.quarterEndMonth(quarter);
                            loadDistrictData();
                        }
                    });
                }
                break;
            case "N":

                if (yearPicker == null) {
                    yearPicker = new YearPicker(context, this.datetime.substring(0, 4), new YearPicker.OnYearSelectListener() {
                        @Override
                        public void onYearSelected(String year) {
                            // Yearly requests send only the year from the picker.
                            selectedTime = year;
                            loadDistrictData();
                        }
                    });
                }
                break;
        }
    }

    private void setupChart() {


        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setHighlightFullBarEnabled(false);
        // BAR is listed before LINE, so the line is drawn over the bars.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        Legend legend = combinedChart.getLegend();
        legend.setEnabled(false);

        YAxis axisRight = combinedChart.getAxisRight();
        axisRight.a(false);
        axisRight.d(false);
        axisRight.setTextSize(8f);
        axisRight.b(false);
        axisRight.a(R.color.color_bg_999);
        axisRight.b(R.color.black);
        axisRight.a(1f);
        // The right axis serves the line of ratios, with two-decimal labels.
        axisRight.setValueFormatter(new TwoDecimalFormatter());
        axisRight.h(50f);
        axisRight.setTextColor(R.color.black);
        //左侧y轴
        YAxis axisLeft = combinedChart.getAxisLeft();

        axisLeft.a(false);
        // The left axis serves the bars and starts at zero.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setTextSize(8f);
        axisLeft.setTextColor(R.color.black);
        axisLeft.b(false);
        axisLeft.a(R.color.color_bg_999);
        axisLeft.b(R.color.color_bg_tra);
        axisLeft.a(1f);
        axisLeft.h(50f);

        //显示在底部
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps axis labels on whole positions, matching one area per integer x.
        xAxis.setGranularity(1f);
        xAxis.b(false);
        xAxis.setLabelCount(10);
        xAxis.b(R.color.black);
        xAxis.a(1f);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(R.color.black);

        // Animates both axes over 3000 ms.
        combinedChart.animateXY(3000, 3000);

        // The entry lists are rebuilt on each call, so a reload does not append to the previous
        // period's points.
        barEntries = new ArrayList<>();
        lineEntries = new ArrayList<>();


        // 第0位留空，横坐标从1开始对应各区域
        final String[] areaNames = new String[resultList.size() + 1];
        areaNames[0] = "";
        for (int i = 1; i < resultList.size() + 1; i++) {
            areaNames[i] = resultList.get(i - 1).getAreaName();
        }

        for (int i = 0; i < areaNames.length - 1; i++) {

            // A 2 anywhere in noshow's string form drops the line of ratios, and a 1 drops the
            // bars of cumulative values.
            if (!district.getNoshow().toString().contains("2")) {
                lineEntries.add(new Entry(i + 1, Float.valueOf(resultList.get(i).getRatio())));
            }

            if (!district.getNoshow().toString().contains("1")) {
                barEntries.add(new BarEntry(i + 1, Float.valueOf(resultList.get(i).getCumulative())));
            }
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps any label position inside the array; with four names, position
                // 3 gives C and 4 wraps to the empty label at 0.
                return areaNames[(int) value % areaNames.length];
            }
        });


        if (!district.getNoshow().toString().contains("2")) {
            //线的显示
            LineDataSet lineDataSet = new LineDataSet(lineEntries, "Line DataSet");   //创建折线数据集合
            lineDataSet.setColor(ContextCompat.getColor(context, R.color.color_bg_c1e8fc));
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.color_bg_c1e8fc));
            lineDataSet.setCircleRadius(5f);
            lineDataSet.setFillColor(ContextCompat.getColor(context, R.color.color_bg_c1e8fc));
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置折线为曲线
            lineDataSet.setDrawValues(true);
            lineDataSet.setValueTextSize(8f);
            lineDataSet.a(false);
            lineDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.color_bg_000));
            // The line is scaled on the right axis and the bars on the left, so ratios and
            // cumulative values keep separate ranges.
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet.setValueFormatter(new TwoDecimalFormatter());

            lineData = new LineData(lineDataSet);
        }
        if (!district.getNoshow().toString().contains("1")) {

            //柱状线的显示
            BarDataSet barDataSet = new BarDataSet(barEntries, "Bar 1");
            barDataSet.setColor(ContextCompat.getColor(context, R.color.color_item_4_start));
            barDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.color_item_4_start));
            barDataSet.setDrawValues(true);
            barDataSet.setValueTextSize(8f);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.a(true);
            // Only indicator A030102 shows bar values through WholeNumberFormatter; the others
            // keep the default value format.
            if (codeId.equals("A030102")) {
                barDataSet.setValueFormatter(new WholeNumberFormatter());
            }
            barData = new BarData(barDataSet);
            // Half-width bars at whole positions leave a gap of 0.5 between neighbours.
            barData.setBarWidth(0.5f);

        }
        //如果不显示柱状线，只显示折线
        CombinedData combinedData = new CombinedData();
        if (!district.getNoshow().toString().contains("2")) {
            combinedData.setData(lineData);
        }
        if (!district.getNoshow().toString().contains("1")) {
            combinedData.setData(barData);
        }


        // Replaces the earlier minimum of 0 with a half-unit margin on each side; with areas at 1
        // to 3 the axis spans 0.5 to 3.5, so the outer bars are not cut.
        xAxis.setAxisMaximum(combinedData.getXMax() + 0.5f);
        xAxis.setAxisMinimum(0.5f);
        combinedChart.setData(combinedData);    //CombinedChart调用此方法设置数据

        // Redraws the chart with the data just set.
        combinedChart.invalidate();
        //缩放
        combinedChart.setPinchZoom(false);
        combinedChart.setDoubleTapToZoomEnabled(true);
        combinedChart.setScaleXEnabled(true);
        combinedChart.setScaleYEnabled(true);
        // Without the line, the right axis and its extra unit label are hidden so no empty scale
        // shows.
        if (district.getNoshow().toString().contains("2")) {
            tvUtilsAdd.setVisibility(View.INVISIBLE);
            combinedChart.getAxisRight().setEnabled(false);
        }
    }


    @OnClick({R.id.img_serch, R.id.tv_select, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                // img_serch acts as back by closing the screen.
                finish();
                break;
            case R.id.tv_select:
            // Both views open the one picker created for codeType, unless it is already showing.
            case R.id.tv_change:
                if (monthPicker != null && !monthPicker.isShowing()) {
                    monthPicker.show();
                } else if (yearPicker != null && !yearPicker.isShowing()) {
                    yearPicker.show();
                } else if (quarterPicker != null && !quarterPicker.isShowing()) {
                    quarterPicker.show();
                }
                break;
        }
    }
}
