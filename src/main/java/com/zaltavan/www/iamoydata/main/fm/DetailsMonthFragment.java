/*
 * Shows one indicator as a column chart with a preview strip, using either the current-period
 * value or the cumulative value, and offers the same explanation, collection and index-switch
 * actions as the increase page. newInstance stores a reversed copy of the rows and the request
 * fields. initViews reads them and calls refreshHeader, which fills the header and picks
 * initColumnCharts when the message type is exactly "当期", and initCumulativeCharts otherwise. Each
 * builder turns row i into one column at x = i, styles the main and preview data, sets the visible
 * window, and links the preview's viewport to the main chart.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.allChart.formatter.ValueFormatter;
import com.zaltavan.www.allChart.gesture.ZoomType;
import com.zaltavan.www.allChart.listener.ViewportChangeListener;
import com.zaltavan.www.allChart.model.Viewport;
import com.zaltavan.www.allChart.model.AxisValue;
import com.zaltavan.www.allChart.model.Column;
import com.zaltavan.www.allChart.model.ColumnChartData;
import com.zaltavan.www.allChart.model.ColumnValue;
import com.zaltavan.www.allChart.util.ChartColors;
import com.zaltavan.www.allChart.view.ColumnChartView;
import com.zaltavan.www.allChart.view.PreviewColumnChartView;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.bean.ThridLevel;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.util.ScreenshotSaver;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.SwitchIndexActivity;
import com.zaltavan.www.view.dialog.ExplainDialog;
import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 当期/累计柱状图页
 */
public class DetailsMonthFragment extends AppBaseFragment {


    /**
     * These are the same key strings as in the increase page.
     */
    public static String MESSAGE_TYPE_KEY = "message_type";
    public static String AREA_TYPE_KEY = "areaType";
    @BindView(R.id.tv_viewpager_title)
    TextView mTvViewpagerTitle;
    @BindView(R.id.tv_screenshot)
    TextView mTvScreenshot;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.tv_Collection)
    TextView mTvCollection;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.PreviewColumnChart)
    PreviewColumnChartView previewChart;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.ColumnChart)
    ColumnChartView chart;

    /**
     * Whichever chart builder runs sets these two fields.
     */
    private ColumnChartData columnData;
    private ColumnChartData previewColumnData;
    private String messageType;
    private String dateTime;
    private String areaType;
    /**
     * This page's own list, read from its arguments as in the increase page, so each page keeps
     * its data, also when it is recreated.
     */
    private ArrayList<ThridLevel.ListData> listData;
    private String areaCode;
    private String codeType;

    /**
     * Each builder clears this list first, so running a builder again replaces the labels instead
     * of adding more.
     */
    private List<AxisValue> axisLabels = new ArrayList<>();

    /**
     * The no-argument constructor lets Android recreate the fragment; the data arrives through the
     * arguments.
     */
    public DetailsMonthFragment() {

    }


    public static DetailsMonthFragment newInstance(String messageType, List<ThridLevel.ListData> list, String areaCode, String areaType, String codeType, String dateTime) {
        DetailsMonthFragment fragment = new DetailsMonthFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_TYPE_KEY, messageType);
        args.putString(AREA_TYPE_KEY, areaType);
        args.putString("areacode", areaCode);
        args.putString("codeType", codeType);
        args.putString("datetime", dateTime);

        // A reversed copy of list; list must not be empty, because element 0 is read everywhere.
        ArrayList<ThridLevel.ListData> listData = new ArrayList<>(list);
        // 逆序
        Collections.reverse(listData);
        // Example: [a, b, c] is stored as [c, b, a], so c gives the title and ids and is drawn
        // first.
        args.putSerializable("listData", listData);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_month_viewpager;
    }

    @Override
    protected void initViews() {
        // getArguments is null unless the fragment was built by newInstance.
        messageType = getArguments().getString(MESSAGE_TYPE_KEY);
        listData = (ArrayList<ThridLevel.ListData>) getArguments().getSerializable("listData");
        areaCode = getArguments().getString("areacode");
        codeType = getArguments().getString("codeType");
        dateTime = getArguments().getString("datetime");
        areaType = getArguments().getString(AREA_TYPE_KEY);
        // The screenshot action is hidden, but it keeps its layout space.
        mTvScreenshot.setVisibility(View.INVISIBLE);
        refreshHeader();
    }

    @OnClick({R.id.tv_screenshot, R.id.tv_explain, R.id.tv_Collection, R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_screenshot:
                ScreenshotSaver.captureAndSave(context, chart);
                break;
            case R.id.tv_explain:

                ExplainDialog dialog = new ExplainDialog(context);
                dialog.setNameText(listData.get(0).getCodeName());
                dialog.setTitleText(listData.get(0).getExplanation());
                dialog.show();
                break;
            case R.id.tv_Collection:
                // Selected means collected, so a click on a selected button cancels; otherwise the
                // click saves.
                if (mTvCollection.isSelected()) {
                    cancelCollect();
                }else {
                    addCollect();
                }

                break;
            case R.id.tv_switch:
                Intent intent = new Intent();
                intent.setClass(context.getApplicationContext(),SwitchIndexActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Deletes element 0's collect id. Code 200 flips the selection and shows a toast, 308 opens
     * gesture password verification, and any other code changes nothing.
     */
    private void cancelCollect() {

        ApiProvider.getService(context).deleteCollection(new RequestCallback<User>() {
            @Override
            public void onResult(Result<User> result) {
                if (result.getCode() == 200) {
                    mTvCollection.setSelected(!mTvCollection.isSelected());
                    ToastUtil.show(context, "取消收藏成功");
                }else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                }
            }
        } ,context, listData.get(0).getCollectId());

    }

    /**
     * Saves element 0's code id and area code with this page's area code, area type, code type and
     * date. On code 200 it shows the server's message; code 308 is handled as in cancelCollect.
     */
    private void addCollect() {

        ApiProvider.getService(context).saveCollection(new RequestCallback<User>() {
            @Override
            public void onResult(Result<User> result) {
                if (result.getCode() == 200) {
                    mTvCollection.setSelected(!mTvCollection.isSelected());
                    ToastUtil.show(context, result.getMsg());
                }else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                }
            }
        } ,context, listData.get(0).getCodeId(), areaCode ,listData.get(0).getAreCode(), areaType, codeType, dateTime);

    }

    private void refreshHeader() {

        // Only the exact string "1" shows the row as collected, and the flag must not be null.
        if (listData.get(0).getIsCollected().equals("1")) {
            mTvCollection.setSelected(true);
        }else {
            mTvCollection.setSelected(false);
        }
        mTvViewpagerTitle.setText(listData.get(0).getCodeName());

        // A unit of "万吨" shows "(万吨)". A null unit is concatenated as "(null)".
        mTvUnit.setText("(" + listData.get(0).getUnit() + ")");

        // messageType must not be null. Any value other than "当期", including "累计", leads to the
        // cumulative chart.
        if (messageType.equals("当期")) {
            initColumnCharts();
        }else {
            initCumulativeCharts();
        }

    }

    /**
     * Plots each row's getCurrentValue as one #32B4F6 column, labelled "year年month", so 2020 and 3
     * give "2020年3". The main chart can zoom in both directions within a fixed maximum range.
     */
    private void initColumnCharts() {
        int count = listData.size();
        axisLabels.clear();
        // N个柱体的实例化
        List<Column> columns = new ArrayList<>();
        List<Column> previewcolumns = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            //设置x轴刻度和坐标
            axisLabels.add(new AxisValue(i).setValue(i).setLabel(listData.get(i).getYear() + "年" + listData.get(i).getMonth()));
            // y轴所有点的实例化
            List<ColumnValue> values = new ArrayList<>();
            // This loop runs exactly once, so each column holds a single value.
            for (int j = 0; j < 1; j++) {

                values.add(new ColumnValue(Float.valueOf(listData.get(i).getCurrentValue()), Color.parseColor("#32B4F6")));
            }


            Column column = new Column(values);
            // The preview column wraps the same value list as the main column; the preview data
            // below is a copy of its values, so recolouring it leaves the main chart as it is.
            previewcolumns.add(new Column(values));
            // Only the main columns show value labels.
            column.setHasLabels(true);

            columns.add(column);

        }


        columnData = new ColumnChartData(columns);
        columnData.setFillRatio(0.5f);
        previewColumnData = new ColumnChartData(new ColumnChartData(previewcolumns));

        // 设置预览图表的点 点击事件有效 无效
        previewChart.setValueSelectionEnabled(false);
        columnData.setLabelBackgroundEnabled(false);

        // 为x轴设置属性
        com.zaltavan.www.allChart.model.Axis axisX = new com.zaltavan.www.allChart.model.Axis();
        axisX.setHasSeparationLine(false);//去掉x轴线
        axisX.setMaxLabelCount(count);
        axisX.setValues(axisLabels);
        columnData.setAxisX(axisX.setHasLines(true));



        com.zaltavan.www.allChart.model.Axis axisY = new com.zaltavan.www.allChart.model.Axis();

        columnData.setAxisY(axisY);


        columnData.setLabelTextColor(Color.parseColor("#000000"));

        // Recolours every preview value with the preview colour; the main columns were created
        // with #32B4F6.
        for (Column previewColumn : previewColumnData.getColumns()) {
            for (ColumnValue columnValue : previewColumn.getValues()) {
                columnValue.setColor(ChartColors.COLOR_PREVIEW);
            }
        }

        ValueFormatter lineRender = new ValueFormatter(2);

        // The data is set before getMaximumViewport is read, so the height used below comes from
        // these columns.
        chart.setColumnChartData(columnData);
        // 设置图表的最大范围
        Viewport maxViewport = new Viewport(-0.7f, chart.getMaximumViewport().height() * 1.25f, count, 0);
        // The maximum range runs horizontally from -0.7 to count, which leaves room left of the
        // column at x = 0. Vertically it runs from 0 to 1.25 times the computed height: a height
        // of 80 gives a top of 100, so there is headroom above the tallest column.
        chart.setMaximumViewport(maxViewport);  // 重点：图表最大不能超过的范围
        chart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chart.setInteractive(true);
        // 设置初始化时显示范围
        Viewport viewport = new Viewport(chart.getMaximumViewport());

        // 数据多于24个时只显示最后24个
        if (listData.size() >= 24) {
            // Example: 30 rows give left 6 and right 30. With fewer than 24 rows, the whole
            // maximum range stays visible.
            viewport.left = listData.size() - 24;
            viewport.right = listData.size();
        }
        chart.setCurrentViewport(viewport);

        previewChart.setPreviewColor(Color.parseColor("#e032B4F6"));
        previewChart.setColumnChartData(previewColumnData); // 设置预览图表数据
        // The preview zooms only horizontally, while the main chart zooms both ways.
        previewChart.setZoomType(ZoomType.HORIZONTAL);


        previewChart.setViewportChangeListener(new PreviewViewportListener());   // 预览图表viewport变化监听
        // The listener is attached first, so the preview window set here and every later move
        // drive the main chart.
        previewChart.setCurrentViewport(viewport); // 重点：预览图表设置当前viewport

    }

    /**
     * Plots each row's getCumulative value as one column labelled "year.month". No maximum range
     * is set here, so the chart keeps the range it computed from the data.
     */
    private void initCumulativeCharts() {
        int count = listData.size();
        List<Column> columns = new ArrayList<>();
        List<Column> previewcolumns = new ArrayList<>();

        axisLabels.clear();
        // N个柱体的实例化
        for (int i = 0; i < count; i++) {
            //设置x轴刻度和坐标

            axisLabels.add(new AxisValue(i).setValue(i).setLabel(listData.get(i).getYear() + "." + listData.get(i).getMonth()));

            // y轴所有点的实例化
            List<ColumnValue> values = new ArrayList<>();
            // Runs once, which gives one value per column.
            for (int j = 0; j < 1; j++) {


                values.add(new ColumnValue(Float.valueOf(listData.get(i).getCumulative()), Color.parseColor("#32B4F6")));
            }


            Column column = new Column(values);
            // Shares the value list with the main column; the preview data below copies the
            // values, so the preview recolouring leaves the main columns as they are.
            previewcolumns.add(new Column(values));
            column.setHasLabels(true);

            columns.add(column);

        }

        columnData = new ColumnChartData(columns);
        columnData.setFillRatio(0.5f);
        // Built from preview columns that wrap the same value lists as the main columns.
        previewColumnData = new ColumnChartData(new ColumnChartData(previewcolumns));
        // 设置预览图表的点 点击事件有效 无效
        previewChart.setValueSelectionEnabled(false);

        columnData.setLabelBackgroundEnabled(false);

        // 为x轴设置属性
        com.zaltavan.www.allChart.model.Axis axisX = new com.zaltavan.www.allChart.model.Axis();

        axisX.setHasSeparationLine(false);//去掉x轴线
        axisX.setMaxLabelCount(count);
        axisX.setValues(axisLabels);
        axisX.setHasLines(true);
        columnData.setAxisX(axisX);


        com.zaltavan.www.allChart.model.Axis axisY = new com.zaltavan.www.allChart.model.Axis();
        columnData.setAxisY(axisY);

        columnData.setLabelTextColor(Color.parseColor("#000000"));

        for (Column previewColumn : previewColumnData.getColumns()) {
            for (ColumnValue columnValue : previewColumn.getValues()) {
                columnValue.setColor(ChartColors.COLOR_PREVIEW);
            }
        }


        chart.setColumnChartData(columnData);
        chart.setZoomType(ZoomType.HORIZONTAL);// X轴的滑动动作
        // With scrolling switched off, the main chart's window moves only through the preview
        // strip, whose listener copies its viewport into the main chart.
        chart.setScrollEnabled(false);

        Viewport viewport = new Viewport(chart.getMaximumViewport());

        // 数据多于24个时只显示最后24个
        if (listData.size() >= 24) {
            // Keeps the last 24 x positions; for example, 40 rows give left 16 and right 40.
            viewport.left = listData.size() - 24;
            viewport.right = listData.size();
        }

        chart.setCurrentViewport(viewport);

        // 设置预览图以及动作和视线范围
        previewChart.setPreviewColor(Color.parseColor("#e032B4F6"));
        previewChart.setColumnChartData(previewColumnData);
        previewChart.setZoomType(ZoomType.HORIZONTAL);// 预览图的滑动动作


        previewChart.setViewportChangeListener(new ChartViewportListener());
        // The preview starts on the same window as the main chart.
        previewChart.setCurrentViewport(viewport); // 预览图（动作）的视线范围

    }

    /**
     * Copies the preview's viewport into the main chart. It behaves exactly like
     * PreviewViewportListener and is used by the cumulative page.
     */
    private class ChartViewportListener implements ViewportChangeListener {
        @Override
        public void onViewportChanged(Viewport newViewport) {
            chart.setCurrentViewport(newViewport);
        }
    }

    /**
     * Copies the preview's viewport into the main chart for the current-period page.
     */
    private class PreviewViewportListener implements ViewportChangeListener {
        @Override
        public void onViewportChanged(Viewport newViewport) {
            chart.setCurrentViewport(newViewport);
        }
    }
}
