/*
 * Shows one indicator's growth series as a chart of points with a preview strip under it, and lets
 * the user read the explanation, collect or uncollect the indicator, and open the index switcher.
 * newInstance stores a reversed copy of the rows and the request fields in the arguments.
 * initViews reads them back and calls refreshHeader, which fills the header and then calls
 * initCharts; initCharts builds both chart data sets through initChartData before handing them to
 * the two views. Element 0 of the reversed list supplies the title, explanation, collected flag
 * and the ids sent by the collection requests. Moving the preview window moves the main chart
 * through PreviewViewportListener.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.allChart.formatter.ValueFormatter;
import com.zaltavan.www.allChart.gesture.ZoomType;
import com.zaltavan.www.allChart.listener.ViewportChangeListener;
import com.zaltavan.www.allChart.util.ChartColors;
import com.zaltavan.www.allChart.model.Viewport;
import com.zaltavan.www.allChart.model.AxisValue;
import com.zaltavan.www.allChart.model.LineSeries;
import com.zaltavan.www.allChart.model.LineChartData;
import com.zaltavan.www.allChart.model.LinePoint;
import com.zaltavan.www.allChart.model.ValueShape;
import com.zaltavan.www.allChart.view.LineChartView;
import com.zaltavan.www.allChart.view.PreviewLineChartView;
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
 * 增速折线图页
 */
public class DetailsIncreaseFragment extends AppBaseFragment {

    /**
     * Argument keys. The other keys are string literals written in both newInstance and initViews,
     * so renaming one means changing it in both places.
     */
    public static String MESSAGE_TYPE_KEY = "message_type";
    public static String AREA_TYPE_KEY = "areaType";

    @BindView(R.id.tv_increase_title)
    TextView mTvIncreaseTitle;
    @BindView(R.id.tv_increase_screenshot)
    TextView mTvIncreaseScreenshot;
    @BindView(R.id.tv_increase_explain)
    TextView mTvIncreaseExplain;
    @BindView(R.id.tv_increase_collection)
    TextView mTvIncreaseCollection;
    @BindView(R.id.tv_increase_switch)
    TextView mTvIncreaseSwitch;
    @BindView(R.id.chart)
    LineChartView mChart;
    @BindView(R.id.chart_preview)
    PreviewLineChartView mChartPreview;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    /**
     * Data for the preview strip. It is built in initChartData and is null until that method has
     * run.
     */
    private LineChartData previewChartData;
    private String messageType;
    private String areaType;
    /**
     * One y value per row, filled in initCharts. It uses the same cumulative-or-ratio choice that
     * initChartData makes for the plotted points.
     */
    private float[] values;
    private String dateTime;

    private LineChartData increaseChartData;

    /**
     * This fragment's own list, read from its arguments, so each instance keeps its data, also
     * when it is recreated.
     */
    private ArrayList<ThridLevel.ListData> listData;
    private String areaCode;
    private String codeType;
    private String defaultText = "";

    /**
     * X-axis labels. initChartData appends one label per row, and the label for row i sits at x =
     * i.
     */
    private List<AxisValue> axisValues = new ArrayList<>();

    /**
     * Android recreates fragments through a public no-argument constructor, which is why all data
     * travels in the arguments bundle rather than in constructor parameters.
     */
    public DetailsIncreaseFragment() {

    }


    /**
     * Puts a reversed copy of list into the arguments, so index 0 holds the last element of
     * list. Every later listData.get(0) call assumes list was not empty.
     */
    public static DetailsIncreaseFragment newInstance(String messageType, List<ThridLevel.ListData> list, String areaCode, String areaType,  String codeType, String dateTime) {

        DetailsIncreaseFragment fragment = new DetailsIncreaseFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_TYPE_KEY, messageType);

        args.putString(AREA_TYPE_KEY, areaType);
        args.putString("areacode", areaCode);
        args.putString("codeType", codeType);
        args.putString("datetime", dateTime);
        // A copy, so list itself is never modified.
        ArrayList<ThridLevel.ListData> listData = new ArrayList<>(list);
        // 逆序
        Collections.reverse(listData);
        // Example: list [a, b, c] is stored as [c, b, a], so c becomes element 0 and is plotted at
        // x = 0, while a ends up at x = 2. The list is stored as Serializable, so its elements
        // must be serializable for the bundle to be saved.
        args.putSerializable("listData", listData);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_increase_viewpager;
    }

    @Override
    protected void initViews() {
        // Arguments come only from newInstance. A fragment built with the bare constructor has
        // null arguments, and this call throws.
        messageType = getArguments().getString(MESSAGE_TYPE_KEY);
        listData = (ArrayList<ThridLevel.ListData>) getArguments().getSerializable("listData");
        areaType = getArguments().getString(AREA_TYPE_KEY);
        areaCode = getArguments().getString("areacode");
        codeType = getArguments().getString("codeType");
        dateTime = getArguments().getString("datetime");
        // The screenshot action is hidden, but it still takes its space in the layout.
        mTvIncreaseScreenshot.setVisibility(View.INVISIBLE);
        // Runs after every field has been read, because refreshHeader and the chart builders use
        // listData and messageType.
        refreshHeader();
    }

    @OnClick({R.id.tv_increase_screenshot, R.id.tv_increase_explain, R.id.tv_increase_collection, R.id.tv_increase_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_increase_screenshot:
                ScreenshotSaver.captureAndSave(context, mChart);
                break;
            case R.id.tv_increase_explain:
                ExplainDialog dialog = new ExplainDialog(context);
                // Element 0 is the last row of the list that was passed to newInstance.
                dialog.setNameText(listData.get(0).getCodeName());
                dialog.setTitleText(listData.get(0).getExplanation());
                dialog.show();
                break;
            case R.id.tv_increase_collection:

                // The button's selected state decides which request is sent: selected means
                // collected, so a click cancels; otherwise the click saves.
                if (mTvIncreaseCollection.isSelected()) {
                    cancelCollect();
                }else {
                    addCollect();
                }

                break;
            case R.id.tv_increase_switch:
                Intent intent = new Intent();
                intent.setClass(context.getApplicationContext(),SwitchIndexActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends a delete request for element 0's collect id. Code 200 flips the button's selection and
     * shows a toast; 308 opens the gesture password activity with the extra "code" set to "308".
     * Any other code leaves the button unchanged, so the next click sends the same request again.
     */
    private void cancelCollect() {

        ApiProvider.getService(context).deleteCollection(new RequestCallback<User>() {
            @Override
            public void onResult(Result<User> result) {
                if (result.getCode() == 200) {
                    mTvIncreaseCollection.setSelected(!mTvIncreaseCollection.isSelected());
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
     * Sends a save request with element 0's code id and area code, together with this page's area
     * code, area type, code type and date. Results are handled as in cancelCollect, except that
     * the success toast shows the server's message.
     */
    private void addCollect() {

        ApiProvider.getService(context).saveCollection(new RequestCallback<User>() {
            @Override
            public void onResult(Result<User> result) {
                if (result.getCode() == 200) {
                    mTvIncreaseCollection.setSelected(!mTvIncreaseCollection.isSelected());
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

        // getIsCollected must not be null. Only the exact string "1" marks the row as collected;
        // any other value shows it as uncollected.
        if (listData.get(0).getIsCollected().equals("1")) {
            mTvIncreaseCollection.setSelected(true);
        }else {
            mTvIncreaseCollection.setSelected(false);
        }
        mTvIncreaseTitle.setText(listData.get(0).getCodeName());
        // The unit is fixed to percent here, while the month page reads it from the row.
        mTvUnit.setText("(%)");
        initCharts();

    }


    /**
     * On the "累计" page (codes starting with A0D02 or A0D01) the rows plot the cumulative value;
     * otherwise they plot the ratio. Float.valueOf throws on null or non-numeric text.
     */
    private void initCharts() {

        values = new float[listData.size()];
        for (int i = 0; i < listData.size(); i++) {
            if ("累计".equals(messageType) && (listData.get(i).getCodeId().startsWith("A0D02")
                    || listData.get(i).getCodeId().startsWith("A0D01"))) {

                values[i] = Float.valueOf(listData.get(i).getCumulative());
            }else {
                values[i] = Float.valueOf(listData.get(i).getRatio());
            }
        }
        // initChartData has to run before the setLineChartData calls below, because it creates
        // both increaseChartData and previewChartData.
        initChartData();

        mChart.setLineChartData(increaseChartData);
        mChart.setInteractive(true);

        // Starts from the full range that the chart computed from its data, then narrows it.
        Viewport viewport = new Viewport(mChart.getMaximumViewport());

        // 数据多于24个时只显示最后24个
        if (listData.size() >= 24){
            // Example: 36 rows give left 12 and right 36, which shows the last 24 x positions.
            // Exactly 24 rows start at 0, and fewer rows keep the full range.
            viewport.left = listData.size() -24;
            viewport.right = listData.size();

        }
        mChart.setCurrentViewport(viewport);


        mChartPreview.setPreviewColor(Color.parseColor("#e032B4F6"));
        mChartPreview.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        mChartPreview.setLineChartData(previewChartData);
        // The listener is attached before the preview's viewport is set, so later moves in the
        // preview reach the main chart.
        mChartPreview.setViewportChangeListener(new PreviewViewportListener());

        // Both charts start on the same window.
        mChartPreview.setCurrentViewport(viewport);
    }

    /**
     * Builds one point per row at x = i, and labels each one "year.month", so year 2020 and month
     * 3 give "2020.3". The same point list is then wrapped in a styled main series and in a thin
     * preview series.
     */
    private void initChartData() {
        int count = listData.size();
        List<LinePoint> line = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            //设置x轴刻度和坐标


            axisValues.add(new AxisValue(i).setValue(i).setLabel(listData.get(i).getYear()+"."+ listData.get(i).getMonth()));
            // y轴所有点的实例化
            if ("累计".equals(messageType) && (listData.get(i).getCodeId().startsWith("A0D02")
                    || listData.get(i).getCodeId().startsWith("A0D01"))) {

                // Same rule as in initCharts: on the "累计" page, codes starting with A0D02 or A0D01
                // use the cumulative value, and all other rows use the ratio.
                line.add(new LinePoint(i, Float.valueOf(listData.get(i).getCumulative())));
            }else {
                line.add(new LinePoint(i, Float.valueOf(listData.get(i).getRatio())));
            }
        }

        LineSeries linearLineSeries= new LineSeries(line);
        // Both series wrap the one point list, so they always plot the same values.
        LineSeries previewlineSeries = new LineSeries(line);
        // 设置线1的颜色
        linearLineSeries.setColor(ChartColors.COLOR_LINE);
        linearLineSeries.setShape(ValueShape.CIRCLE);    // 线1点为圆点
        // 为线1设置虚线模式，第一个参数是虚线的间隔，第二个是起始偏移量
        linearLineSeries.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));

        linearLineSeries.setCubic(false); // 为false则为折线图，true为曲线图
        linearLineSeries.setHasPoints(true);    // 设置线1的点可见
        // Lines are switched off, so the main chart shows only circular points with their value
        // labels.
        linearLineSeries.setHasLines(false);
        linearLineSeries.setHasLabels(true);    // 设置线1的条目上数值可见



        List<LineSeries> seriesList = new ArrayList<>();
        List<LineSeries> previewSeriesList = new ArrayList<>();

        linearLineSeries.setFormatter(new ValueFormatter(1));
        previewlineSeries.setStrokeWidth(1);
        previewSeriesList.add(previewlineSeries);
        seriesList.add(linearLineSeries);


        //通过LineChartData来统一设置线条条目
        increaseChartData = new LineChartData(seriesList);

        // The x-axis keeps its grid lines, but its label text is drawn in the transparent colour
        // resource.
        increaseChartData.setAxisX(new com.zaltavan.www.allChart.model.Axis()
                .setTextColor(ContextCompat.getColor(context, R.color.transparent)).setHasLines(true).setValues(axisValues));

        increaseChartData.setLabelTextColor(Color.parseColor("#32B4F6"));
        increaseChartData.setLabelBackgroundEnabled(false);


        previewChartData = new LineChartData(previewSeriesList);
        // "#00ffffff" has alpha 00, so the Y-axis text is invisible.
        increaseChartData.setAxisY(new com.zaltavan.www.allChart.model.Axis().setTextColor(Color.parseColor("#00ffffff")));
        // The preview data holds exactly one series, so index 0 is always present here.
        previewChartData.getLines().get(0).setColor(ChartColors.COLOR_PREVIEW);
        previewChartData.setLabelBackgroundColor(Color.parseColor("#e5e5e5"));


    }

    /**
     * Copies each preview viewport change into the main chart, so the main chart always shows the
     * window that the preview has selected.
     */
    private class PreviewViewportListener implements ViewportChangeListener {
        @Override
        public void onViewportChanged(Viewport newViewport) {
            mChart.setCurrentViewport(newViewport);
        }
    }
}
