/*
 * Binds the child indicator rows shown inside an expanded home row: convert casts each item to
 * HomePageData.ChildDataBean, and bindChildItem fills in the title, total, rank, signed ratio,
 * icon and monthly ratio chart. fillChildRatios must run before buildChildChart, because the two
 * share the ratioValues and chartData fields, which are overwritten on each bind. Clicking the row
 * or its chart opens HomeDetailsActivity for this child indicator through one reused Intent.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.allChart.util.ChartColors;
import com.zaltavan.www.allChart.model.LineChartData;
import com.zaltavan.www.allChart.model.LinePoint;
import com.zaltavan.www.allChart.model.LineSeries;
import com.zaltavan.www.allChart.view.LineChartView;
import com.zaltavan.www.appcontext.AppContext;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.HomePageData;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.HomeDetailsActivity;
import com.zaltavan.www.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter extends BravhBaseAdapter {


    /**
     * Monthly ratios of the row being bound; written by fillChildRatios and read by
     * buildChildChart in the same bind.
     */
    private float[] ratioValues;
    /**
     * Chart model built for the current row and set on its chart view immediately afterwards.
     */
    private LineChartData chartData;
    /**
     * Shared by both listeners of every row; each click overwrites the target class and the same
     * four extras.
     */
    private Intent intent = new Intent();

    public HomeItemAdapter(@Nullable List data) {
        super(R.layout.item_home_linear_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChildItem(helper, (HomePageData.ChildDataBean) item);
    }

    protected void bindChildItem(BaseViewHolder helper, HomePageData.ChildDataBean item) {
        LinearLayout linearlayout = helper.getView(R.id.linear_home_linear);
        ImageView imbHead = helper.getView(R.id.img_home_item_linear);
        LineChartView lineChart = helper.getView(R.id.waveview);
        TextView tv_home_linear_unit = helper.getView(R.id.tv_home_linear_unit);
        TextView title = helper.getView(R.id.title_home_item_linear);
        TextView tv_home_linear_num = helper.getView(R.id.tv_home_linear_num);
        NumberAnimTextView tv_home_linear_ratio = helper.getView(R.id.tv_home_linear_ratio);
        TextView tv_rank = helper.getView(R.id.tv_rank);

        title.setText(item.getIndexName());
        tv_home_linear_unit.setText(item.getTotalValueUnit());
        // An empty or "0" total shows a dash; the value must not be null, since equals is called
        // on it.
        if (item.getTotalValue().equals("") || item.getTotalValue().equals("0")) {
            tv_home_linear_num.setText("-");
        } else {
            tv_home_linear_num.setText(item.getTotalValue()); //总量
        }
        // The ratio must parse as a float. Zero is shown as a number here, and the "%" postfix is
        // always set. Each branch sets the prefix, so a recycled view never keeps the "-" from the
        // other branch.
        if (Float.valueOf(item.getRatio()) >= 0) {
            tv_home_linear_ratio.setPrefixString("");
            tv_home_linear_ratio.setNumberString(item.getRatio());
            tv_home_linear_ratio.setPostfixString("%");
            tv_home_linear_ratio.setTextColor(Color.parseColor("#000000"));
        } else {
            tv_home_linear_ratio.setTextColor(Color.parseColor("#E53935"));
            tv_home_linear_ratio.setPrefixString("-");
            // For example, "-0.7" becomes prefix "-" and number "0.7", drawn in red.
            tv_home_linear_ratio.setNumberString((Math.abs(Float.valueOf(item.getRatio()))) + "");
            tv_home_linear_ratio.setPostfixString("%");
        }
        // The rank is shown as given, with no dash for zero.
        tv_rank.setText("全省位次 " + item.getRanks());

        // Icons are picked by the first matching substring, in this order; a name that matches
        // none gets the error drawable.
        if (item.getIndexName().contains("一产")) {
            imbHead.setImageResource(AppContext.linearIconMap.get("第一产业"));
        } else if (item.getIndexName().contains("二产")) {
            imbHead.setImageResource(AppContext.linearIconMap.get("第二产业"));
        } else if (item.getIndexName().contains("三产")) {
            imbHead.setImageResource(AppContext.linearIconMap.get("第三产业"));
        } else if (item.getIndexName().contains("出口")) {
            imbHead.setImageResource(AppContext.linearIconMap.get("出口总额"));
        } else {
            imbHead.setImageResource(R.drawable.error);
        }
        // Without monthly data the chart is emptied, so a recycled view shows no earlier row's line.
        if (null != item.getMonhtRatio() && item.getMonhtRatio().size() != 0) {
            fillChildRatios(item.getMonhtRatio());
            if (Float.valueOf(item.getRatio()) >= 0) {
                buildChildChart(item, ChartColors.colors[0]);
            } else {
                buildChildChart(item, Color.parseColor("#FFA6A6"));
            }
            lineChart.setLineChartData(chartData);
            lineChart.setViewportCalculationEnabled(false);
            lineChart.startAnimation(5000);
        } else {
            lineChart.setLineChartData(new LineChartData(new ArrayList<LineSeries>()));
        }
        // Each bind replaces the previous listeners, so a recycled view opens the details of the
        // item now bound to it.
        linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(mContext, HomeDetailsActivity.class);
                intent.putExtra("codeId", item.getIndexCode());
                intent.putExtra("dateTime", item.getDatetime());
                intent.putExtra("areaType", item.getAreaType());
                intent.putExtra("bigtitle", "国民经济主要指标");
                mContext.startActivity(intent);
            }
        });
        lineChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(mContext, HomeDetailsActivity.class);
                intent.putExtra("codeId", item.getIndexCode());
                intent.putExtra("dateTime", item.getDatetime());
                intent.putExtra("areaType", item.getAreaType());
                intent.putExtra("bigtitle", "国民经济主要指标");
                mContext.startActivity(intent);
            }
        });


    }

    /**
     * Parses each month's ratio string, in order, into a new array of the same length; a
     * non-numeric entry throws.
     */
    private void fillChildRatios(List<HomePageData.ChildDataBean.MonhtRatioBeanX> monthRatios) {
        ratioValues = new float[monthRatios.size()];
        for (int i = 0; i < monthRatios.size(); i++) {
            ratioValues[i] = Float.valueOf(monthRatios.get(i).getRatio());
        }
    }

    /**
     * The month index becomes x and the ratio becomes y, e.g. ratios 2.0 and -1.0 give points
     * (0,2.0) and (1,-1.0), in one smooth, unfilled series without value labels. The loop bound is
     * the monthly list size, which matches the ratioValues length only when fillChildRatios ran on
     * the same list.
     */
    private void buildChildChart(HomePageData.ChildDataBean item, Integer color) {
        List<LineSeries> seriesList = new ArrayList<>();
        List<LinePoint> values = new ArrayList<>();
        for (int j = 0; j < item.getMonhtRatio().size(); j++) {
            values.add(new LinePoint(j, ratioValues[j]));
        }
        LineSeries series = new LineSeries(values);
        series.setColor(color);
        series.setFilled(false);
        series.setCubic(true);
        series.setStrokeWidth(3);
        series.setHasLabels(false);//不显示数值
        seriesList.add(series);
        chartData = new LineChartData(seriesList);
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
    }

}
