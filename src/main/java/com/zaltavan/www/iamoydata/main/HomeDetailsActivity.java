/*
 * Second-level screen for one indicator, keyed by codeId, dateTime and areaType from the intent.
 * initData builds the RecyclerView and its header of dashboard, rank texts and combined chart, and
 * only then requests getHomeSecondary. On a 200 response, the result is stored in detail and the
 * title is set. updateHeaderViews then fills the header and calls setupChart, and areaDataList is
 * refilled for the rows. showTab decides the chart series: "2" adds a ratio line on the right axis
 * and "1" adds cumulative bars on the left axis. A 308 response opens GesturesPwYanZhengActivity
 * and closes this screen.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.HomeSeconed;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.adapter.HomeDtetailsAdapter;
import com.zaltavan.www.view.DashboardView;

import java.util.ArrayList;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * 首页指标查询的二级界面
 */

public class HomeDetailsActivity extends AppBaseActivity implements OnChartValueSelectedListener {

    @BindView(R.id.img_serch)
    ImageView mImgSerch;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.re_home_details)
    RecyclerView mReHomeDetails;

    private LinearLayoutManager layoutManager;
    private HomeDtetailsAdapter adapter;
    private ImmersionBar immersionBar;
    /**
     * codeId, dateTime and areaType are sent with the request; dateTime and areaType are also
     * forwarded by the details link.
     */
    private String codeId;
    private String dateTime;
    /**
     * Tested with contains: "1" turns on the bar series and left axis, "2" turns on the line
     * series and right axis.
     */
    private String showTab;
    private String areaType;

    private String bigTitle;

    /**
     * Null until the first 200 response.
     */
    private HomeSeconed detail;//界面的数据


    /**
     * Shared with the adapter, so it is refilled in place.
     */
    private ArrayList<HomeSeconed.AreaDateBean> areaDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ac_home_details;
    }

    @Override
    public void initData() {
        codeId = getIntent().getStringExtra("codeId");
        dateTime = getIntent().getStringExtra("dateTime");
        areaType = getIntent().getStringExtra("areaType");
        bigTitle = getIntent().getStringExtra("bigtitle");
        initRecycler();
        // initRecycler runs first so the header view fields below exist when the response is
        // applied.
        requestData();

    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new HomeDtetailsAdapter(areaDataList);

        adapter.addHeaderView(createHeaderView());
        mReHomeDetails.setLayoutManager(layoutManager);
        mReHomeDetails.setAdapter(adapter);


    }


    /**
     * Assigned in createHeaderView and written by updateHeaderViews and setupChart on each
     * response.
     */
    DashboardView dashboardView;
    TextView firstRatioText;
    TextView totalRankPText;
    TextView totalRankText;
    TextView totalRankPLabel;
    TextView ratioRankPText;
    TextView ratioRankPLabel;
    TextView ratioRankText;
    TextView unitText;
    CombinedChart chart;
    private TextView accumulativeText;

    private View createHeaderView() {
        View headView = View.inflate(context, R.layout.item_home_details_head, null);
        //详情
        TextView detailsLink = headView.findViewById(R.id.tv_todetails);
        //仪表盘
        dashboardView = headView.findViewById(R.id.dashboardView);
        //全省增幅第一名
        firstRatioText = headView.findViewById(R.id.tv_new_rank);
        totalRankPText = headView.findViewById(R.id.tv_detail_head);
        totalRankText = headView.findViewById(R.id.tv_detail_head_);
        totalRankPLabel = headView.findViewById(R.id.textView4);
        ratioRankPText = headView.findViewById(R.id.tv_num_containP);
        ratioRankPLabel = headView.findViewById(R.id.tv_add_P);
        ratioRankText = headView.findViewById(R.id.tv_num_uncontainP);
        //单位
        unitText = headView.findViewById(R.id.tv_utils);
        //组合图表
        chart = headView.findViewById(R.id.cc_multChart1);
        //图表标题
        accumulativeText = headView.findViewById(R.id.tv_Accumulative_head);


        // detail is read at click time. It is set only by a successful response; until then the
        // link does nothing.
        detailsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context, DetailsIndicatorsActivity.class);
                intent.putExtra("codeId", detail.getCodeId());
                // codeType is fixed to "Y"; areacode comes from the response, while areaType and
                // dateTime are the values this screen received.
                intent.putExtra("codeType", "Y");
                intent.putExtra("areacode", detail.getAreacode());
                intent.putExtra("areaType", areaType);

                intent.putExtra("datetime", dateTime);
                intent.putExtra("bigtitle", bigTitle);
                startActivity(intent);

            }
        });
        return headView;

    }

    //基础指标请求
    private void requestData() {

        showLoading();
        ApiProvider.getService(context)
                .getHomeSecondary(new RequestCallback<HomeSeconed>() {
                    @Override
                    public void onResult(Result<HomeSeconed> result) {
                        if (result.getCode() == 200) {

                            // detail is set before updateHeaderViews because that method and the
                            // details link read the field.
                            detail = result.getData();

                            // showTab is a string form of the response value; a null getShowTab
                            // would throw here.
                            showTab = result.getData().getShowTab().toString();
                            mTextView.setText(detail.getCodeName());
                            //获取数据刷新数据
                            updateHeaderViews();//更新headView

                            areaDataList.clear();
                            areaDataList.addAll(detail.getAreaDate());
                            adapter.notifyDataSetChanged();


                        } else if (result.getCode() == 308) {
                            Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                            intent.putExtra("code", "308");
                            startActivity(intent);
                            // The screen is closed after starting the next one, so back does not
                            // return to it.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                    }

                    @Override
                    public void handleError(String msg, Exception exception) {
                        super.handleError(msg, exception);
                        // The loading indicator is hidden after the base class handles the error.
                        hideLoading();
                    }
                }, context, codeId, dateTime, areaType);
    }

    /**
     * Each value is compared with equals, so a null field in detail throws; Integer.valueOf throws
     * on non-numeric arcValue.
     */
    public void updateHeaderViews() {


        //刷新数据
        if (!detail.getCumulative().equals("") && !detail.getCumulative().equals("0")) {
            if (Integer.valueOf(detail.getArcValue()) > 0) {
                dashboardView.updateData(Integer.valueOf(detail.getArcValue()) + 350, detail.getRatio(), detail.getCumulative() + " " + detail.getUnit(), detail.getCodeName());
            } else {
                dashboardView.updateData(350, detail.getRatio(), detail.getCumulative() + " " + detail.getUnit(), detail.getCodeName());
            }
        } else {
            if (Integer.valueOf(detail.getArcValue()) > 0) {
                dashboardView.updateData(Integer.valueOf(detail.getArcValue()) + 350, detail.getRatio(), "- " + detail.getUnit(), detail.getCodeName());
            } else {
                dashboardView.updateData(350, detail.getRatio(), "- " + detail.getUnit(), detail.getCodeName());
            }
        }
        // An empty or "0" firstRatio shows "-%".
        if (!detail.getFirstRatio().equals("0") && !detail.getFirstRatio().equals("")) {
            firstRatioText.setText("全省增幅第一名\n " + detail.getFirstRatio() + "%");
        } else {
            firstRatioText.setText("全省增幅第一名\n -%");
        }


        // "0", "" or "-" hides both the text and its label; a later response does not set them
        // visible again.
        if (!detail.getTotalRankPT().equals("0") && !detail.getTotalRankPT().equals("") && !detail.getTotalRankPT().equals("-")) {
            totalRankPText.setText("第" + detail.getTotalRankPT() + "名");
        } else {
            totalRankPText.setVisibility(View.GONE);
            totalRankPLabel.setVisibility(View.GONE);
        }
        // An empty or "0" rank shows "第-名".
        if (!detail.getTotalRank().equals("0") && !detail.getTotalRank().equals("")) {
            totalRankText.setText("第" + detail.getTotalRank() + "名");
        } else {
            totalRankText.setText("第-名");
        }


        if (!detail.getRatioRankPT().equals("0") && !detail.getRatioRankPT().equals("") && !detail.getRatioRankPT().equals("-")) {
            ratioRankPText.setText("第" + detail.getRatioRankPT() + "名");
        } else {
            ratioRankPText.setVisibility(View.GONE);
            ratioRankPLabel.setVisibility(View.GONE);
        }
        if (!detail.getRatioRank().equals("0") && !detail.getRatioRank().equals("")) {
            ratioRankText.setText("第" + detail.getRatioRank() + "名");
        } else {
            ratioRankText.setText("第-名");
        }

        // 显示图表
        setupChart();
        // Uses the first area's unit, so an empty area list makes get(0) throw; setupChart does
        // the same.
        accumulativeText.setText("累计(" + detail.getAreaDate().get(0).getUnit() + ")");
    }


    @Override
    public void initImmersionBar() {

        // Sets the status bar color; onDestroy releases the bar.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        //状态栏的颜色
        immersionBar.statusBarColor(R.color.home_detail_title)
                .init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // immersionBar is set only once initImmersionBar has run.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Runs on each response via updateHeaderViews and rebuilds the chart from detail and showTab.
     */
    private void setupChart() {

        // 设置Chart的相应属性
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        //条形图在折线图后面
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        });
        chart.getLegend().setEnabled(false);

        //设置Y轴  设置右侧Y轴
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.a(false);
        rightAxis.d(false);
        rightAxis.setTextSize(8f);
        rightAxis.b(false);
        rightAxis.a(R.color.color_bg_999);
        rightAxis.b(R.color.black);
        rightAxis.a(1f);
        rightAxis.setValueFormatter(new TwoDecimalFormatter());
        rightAxis.h(50f);
        rightAxis.setTextColor(R.color.black);

        // 设置左侧Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.a(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(R.color.black);
        leftAxis.b(false);
        leftAxis.a(R.color.color_bg_999);
        leftAxis.b(R.color.color_bg_tra);
        leftAxis.a(1f);
        leftAxis.h(50f);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.b(false);
        xAxis.setLabelCount(10);
        xAxis.b(R.color.black);
        xAxis.a(1f);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(R.color.black);

        // 设置动画
        chart.animateXY(3000, 3000);


        ArrayList<Entry> lineEntries = new ArrayList<>();
        ArrayList<BarEntry> barEntries = new ArrayList<>();

        // The unit label beside the left axis uses the first area's unit.
        unitText.setText("(" + detail.getAreaDate().get(0).getUnit() + ")");
        //重组数组

        final String[] areaNames = new String[detail.getAreaDate().size() + 1];
        // Names are shifted by one so x = i + 1 labels area i; three areas A, B, C give "", A, B,
        // C and points at x = 1 to 3.
        areaNames[0] = "";
        for (int i = 1; i < detail.getAreaDate().size() + 1; i++) {
            areaNames[i] = detail.getAreaDate().get(i - 1).getAreaName();
        }

        // Runs once per area, since areaNames has one extra slot.
        for (int index = 0; index < areaNames.length - 1; index++) {
            if (showTab.contains("2")) {
                // Float.valueOf throws on an empty or non-numeric ratio or cumulative.
                lineEntries.add(new Entry(index + 1, Float.valueOf(detail.getAreaDate().get(index).getRatio())));
            }
            if (showTab.contains("1")) {
                barEntries.add(new BarEntry(index + 1, Float.valueOf(detail.getAreaDate().get(index).getCumulative())));
            }
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps any x value inside the array, e.g. with four labels x = 5 shows
                // areaNames[1].
                return areaNames[(int) value % areaNames.length];
            }
        });


        if (showTab.contains("2")) {


            // 初始化数据集，添加一条数据
            LineDataSet setLine = new LineDataSet(lineEntries, "Line DataSet");
            setLine.setColor(ContextCompat.getColor(context, R.color.color_item_1_start));
            setLine.setLineWidth(2f);
            setLine.setCircleColor(ContextCompat.getColor(context, R.color.color_item_1_start));
            setLine.setCircleRadius(5f);
            setLine.setFillColor(ContextCompat.getColor(context, R.color.color_item_1_start));
            setLine.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setLine.setDrawValues(true);
            setLine.setValueTextSize(8f);
            setLine.a(false);
            setLine.setValueTextColor(ContextCompat.getColor(context, R.color.color_bg_000));
            //设置数据显示在右侧Y轴
            setLine.setAxisDependency(YAxis.AxisDependency.RIGHT);
            //格式化显示数据
            setLine.setValueFormatter(new TwoDecimalFormatter());
            // Stored in a field and added to the chart data only under the same showTab check.
            lineData = new LineData(setLine);
        }

        if (showTab.contains("1")) {
            BarDataSet barSet = new BarDataSet(barEntries, "Bar 1");
            barSet.setColor(ContextCompat.getColor(context, R.color.color_item_4_start));
            barSet.setValueTextColor(ContextCompat.getColor(context, R.color.color_item_4_start));
            barSet.setDrawValues(true);
            barSet.setValueTextSize(8f);
            barSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barSet.a(true);
            barData = new BarData(barSet);
            // Width 0.5 on a one-unit spacing leaves a gap between bars.
            barData.setBarWidth(0.5f);
        }


        //创建组合图表的数据
        CombinedData data = new CombinedData();

        //添加到数据集
        if (showTab.contains("2")) {
            data.setData(lineData);
        }
        if (showTab.contains("1")) {
            data.setData(barData);
        }


        //设置x轴的范围
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        // Overrides the earlier minimum of 0; with three areas the axis spans 0.5 to 3.5, so the
        // bars at 1 to 3 sit fully inside.
        xAxis.setAxisMinimum(0.5f);


        //绘制图表
        chart.setData(data);
        // Forces a redraw with the new data.
        chart.invalidate();


        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(true);


        // Without a line series the right axis is hidden.
        if (!showTab.contains("2")) {
            chart.getAxisRight().setEnabled(false);
        }
        // Without bars both the unit label and the left axis are hidden.
        if (!showTab.contains("1")) {
            unitText.setVisibility(View.INVISIBLE);
            chart.getAxisLeft().setEnabled(false);

        }


    }


    /**
     * Kept between responses; a series whose showTab digit is absent is not added to the chart
     * data.
     */
    private LineData lineData; // 折线图所有数据
    private BarData barData; // 条形图所有数据

    /**
     * The search icon closes this screen.
     */
    @OnClick({R.id.img_serch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                finish();
                break;

        }
    }
}
