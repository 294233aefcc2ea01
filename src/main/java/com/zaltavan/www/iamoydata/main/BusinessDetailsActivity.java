/*
 * Shows a detail screen for the title passed in the "TitleName" extra. initViews requests that
 * title's detail data, and a 200 reply fills rankDataList and calls initChart. initChart parses
 * each entry's rankData string into rankValues. initChartData then builds a dashed, labelled main
 * line and a plain preview line over the same points. The two chart views are linked so that
 * moving or zooming the preview's window sets the main chart's visible x range. rankDataList,
 * rankValues and axisValues are shared fields, so rankValues must be filled before initChartData
 * reads it.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.allChart.formatter.ValueFormatter;
import com.zaltavan.www.allChart.gesture.ZoomType;
import com.zaltavan.www.allChart.listener.ViewportChangeListener;
import com.zaltavan.www.allChart.util.ChartColors;
import com.zaltavan.www.allChart.model.Axis;
import com.zaltavan.www.allChart.model.Viewport;
import com.zaltavan.www.allChart.model.AxisValue;
import com.zaltavan.www.allChart.model.LineSeries;
import com.zaltavan.www.allChart.model.LineChartData;
import com.zaltavan.www.allChart.model.LinePoint;
import com.zaltavan.www.allChart.model.ValueShape;
import com.zaltavan.www.allChart.view.LineChartView;
import com.zaltavan.www.allChart.view.PreviewLineChartView;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.DetailByTitle;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * 业务详情
 */
public class BusinessDetailsActivity extends AppBaseActivity {

    @BindView(R.id.Tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.img_serch)
    ImageView mImgSerch;
    @BindView(R.id.tv_increase_title)
    TextView mTvIncreaseTitle;
    @BindView(R.id.tv_increase_screenshot)
    TextView mTvIncreaseScreenshot;
    @BindView(R.id.tv_increase_explain)
    TextView mTvIncreaseExplain;
    @BindView(R.id.tv_increase_collection)
    TextView mTvIncreaseCollection;
    @BindView(R.id.chart)
    LineChartView mChart;
    @BindView(R.id.cardview)
    CardView mCardview;
    @BindView(R.id.chart_preview)
    PreviewLineChartView mChartPreview;
    private List<DetailByTitle.RankDataListBean> rankDataList = new ArrayList<>();//标题数据
    /**
     * Parsed numbers parallel to rankDataList, with the same length and order; index i becomes x
     * position i on both charts.
     */
    private float[] rankValues;

    private String titleName;

    private LineChartData lineChartData;
    private LineChartData previewChartData;

    /**
     * One x-axis entry per point, labelled with that entry's datetime; initChartData appends to
     * it.
     */
    private List<AxisValue> axisValues = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ac_business_details;
    }

    @Override
    public void initViews() {
        // Null when the extra is absent; it is passed unchanged as the title argument of the
        // detail request.
        titleName = getIntent().getStringExtra("TitleName");
        // INVISIBLE rather than GONE, so the view is hidden but still takes up its space in the
        // layout.
        mTvIncreaseScreenshot.setVisibility(View.INVISIBLE);
        loadRankData();

    }

    /**
     * 加载标题详情
     */
    private void loadRankData() {
        // Within this request's callback, hideLoading is called only from handleError.
        showLoading();
        ApiProvider.getService(context).getDetailByTitle(new RequestCallback<DetailByTitle>() {
            @Override
            public void onResult(Result<DetailByTitle> result) {
                // 200 fills the list and the company name and draws the chart from them. 308 opens
                // gesture verification with code "308". Any other code changes nothing here.
                if (result.getCode() == 200) {
                    rankDataList.addAll(result.getData().getRankDataList());
                    mTvIncreaseTitle.setText(result.getData().getCompanyName());
                    // Runs only after the list is filled, because initChart sizes rankValues from
                    // rankDataList.
                    initChart();
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void handleError(String msg, Exception e) {
                super.handleError(msg, e);
                hideLoading();
            }
        }, context, titleName);
    }


    /**
     * One handler for five views. Only the back icon and the collection toggle act; the title,
     * screenshot and explain cases do nothing.
     */
    @OnClick({R.id.img_serch, R.id.tv_increase_title, R.id.tv_increase_screenshot, R.id.tv_increase_explain, R.id.tv_increase_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                finish();
                break;
            case R.id.tv_increase_title:
                //标题

                break;
            case R.id.tv_increase_screenshot:
                //截图
                break;
            case R.id.tv_increase_explain:
                //解释
                break;
            case R.id.tv_increase_collection:
                //收藏
                mTvIncreaseCollection.setSelected(!mTvIncreaseCollection.isSelected());
                break;
        }
    }

    private void initChart() {
        // With an empty list the array is empty and both loops are skipped, so the chart gets no
        // points.
        rankValues = new float[rankDataList.size()];
        // Drops the last character before parsing, so "12.5%" becomes 12.5. An empty string makes
        // substring throw, and any other non-numeric text makes Float.valueOf throw
        // NumberFormatException.
        for (int i = 0; i < rankDataList.size(); i++) {
            // 去掉末尾的单位字符后解析数值
            rankValues[i] = Float.valueOf(rankDataList.get(i).getRankData().substring(0, rankDataList.get(i).getRankData().length() - 1));
        }
        initChartData();
        mChart.setLineChartData(lineChartData);
        // 设置最大的视口，有关图表中数据的范围基于此。
        Viewport v = new Viewport(-0.7f, mChart.getMaximumViewport().top * 1.25f, rankDataList.size(), 0);
        // The maximum viewport puts its left edge at -0.7 so point 0 sits off the border, and its
        // right edge at the point count. The top is raised by 25%, so a top of 80 read from the
        // chart becomes 100, and the bottom is fixed at 0.
        mChart.setMaximumViewport(v);
        // Scrolling on the main chart is turned off; its visible x range is driven by the
        // preview's listener.
        mChart.setZoomEnabled(true);
        mChart.setScrollEnabled(false);

        // 预览图表上当前的视口颜色。
        mChartPreview.setPreviewColor(Color.parseColor("#e032B4F6"));
        mChartPreview.setZoomType(ZoomType.HORIZONTAL);
        mChartPreview.setLineChartData(previewChartData);
        // Each change of the preview's window is pushed to the main chart by ViewportListener.
        mChartPreview.setViewportChangeListener(new ViewportListener());
        // The first placement of the preview window is not animated.
        updatePreview(false);
    }

    /**
     * 初始化图表数据
     */
    private void initChartData() {
        List<LineSeries> lines = new ArrayList<LineSeries>();
        int numValues = rankDataList.size();
        List<LinePoint> values = new ArrayList<LinePoint>();
        for (int i = 0; i < numValues; ++i) {
            // Axis value i carries entry i's datetime as its label, so labels line up with points
            // by index.
            axisValues.add(new AxisValue(i).setValue(i).setLabel(rankDataList.get(i).getDatetime()));
            values.add(new LinePoint(i, rankValues[i]));
        }
        // Both series wrap the same points list. seriesBig gets the dashed, circled, labelled
        // style for the main chart, and seriesTouch goes only to the preview.
        LineSeries seriesBig = new LineSeries(values);
        LineSeries seriesTouch = new LineSeries(values);
        seriesBig.setColor(ChartColors.COLOR_LINE);
        seriesBig.setShape(ValueShape.CIRCLE);
        seriesBig.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));
        seriesBig.setCubic(false);
        seriesBig.setHasLabels(true);
        seriesBig.setFilled(false);
        seriesBig.setHasPoints(true);

        List<LineSeries> previewLines = new ArrayList<LineSeries>();

        seriesBig.setFormatter(new ValueFormatter(2));
        seriesTouch.setStrokeWidth(2);
        previewLines.add(seriesTouch);
        // 把每条线添加到图表数据中
        lines.add(seriesBig);
        // The x axis set next uses the transparent color for its text, so the datetime labels are
        // assigned but not visible and only the axis lines show.
        lineChartData = new LineChartData(lines);
        // 设置X轴
        lineChartData.setAxisX(new Axis().setTextColor(ContextCompat.getColor(context, R.color.transparent)).setHasLines(true).setValues(axisValues));
        lineChartData.setValueLabelsTextColor(Color.parseColor("#32B4F6"));
        lineChartData.setValueLabelBackgroundEnabled(false);
        // 绑定预览图
        previewChartData = new LineChartData(previewLines);
        // The y axis text color has zero alpha, so y labels are invisible too. On the next line,
        // get(0) is seriesTouch, the only line in previewLines.
        lineChartData.setAxisY(new Axis().setTextColor(Color.parseColor("#00ffffff")));
        ((LineSeries) previewChartData.getLines().get(0)).setColor(ChartColors.COLOR_PREVIEW);
        previewChartData.setLabelBackgroundColor(Color.parseColor("#e5e5e5"));//预览图标签背景色
    }

    /**
     * Places the preview's highlighted window over the middle half of the main chart's maximum
     * range.
     */
    private void updatePreview(boolean isAnimate) {
        // 更新预览图上视口的宽度
        Viewport tempViewport = new Viewport(mChart.getMaximumViewport());
        // With 10 points the width is 10.7 (from -0.7 to 10). Insetting by 2.675 on each side
        // leaves about 1.975 to 7.325.
        tempViewport.inset(tempViewport.width() / 4, 0);
        if (isAnimate) {
            mChartPreview.setCurrentViewportWithAnimation(tempViewport);
        } else {
            mChartPreview.setCurrentViewport(tempViewport);
        }
        mChartPreview.setZoomType(ZoomType.HORIZONTAL);
    }

    /**
     * Links the charts one way: preview window changes move the main chart, and no listener on the
     * main chart is set here.
     */
    private class ViewportListener implements ViewportChangeListener {

        @Override
        public void onViewportChanged(Viewport newViewport) {
            // 根据预览图上的视口截屏长度变化主图坐标系的x轴范围
            mChart.setCurrentViewport(newViewport);
        }
    }
}
