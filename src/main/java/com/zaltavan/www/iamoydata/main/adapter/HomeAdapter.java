/*
 * Binds each top-level economic indicator row on the home list: convert casts the item to
 * HomePageData, and bindItem fills in the title, total, provincial rank, signed growth ratio and
 * icon, then draws the monthly ratios as a line chart. The chart is built in two steps that must
 * run in order: fillRatios parses the monthly ratios into the shared ratioValues array, and
 * buildChart turns them into the shared chartData, which bindItem then hands to the row's chart
 * view. Rows whose name contains one particular label get an arrow that expands a nested
 * HomeItemAdapter list, and the open state is kept on the bean. Clicking the row, its chart or a
 * nested item opens HomeDetailsActivity through one reused Intent.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.zaltavan.www.view.animation.LoadAnimation;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BravhBaseAdapter {

    /**
     * Monthly ratios parsed by fillRatios for the row being bound. They are overwritten on every
     * bind, so they are only valid between fillRatios and buildChart in the same bindItem call.
     */
    private float[] ratioValues;
    /**
     * Chart model produced by buildChart and read right after it by bindItem; a new object is
     * created on each bind.
     */
    private LineChartData chartData;
    /**
     * Chart view of the row most recently bound; it is reassigned at the start of each bindItem
     * before any use.
     */
    private LineChartView lineChart;
    /**
     * One Intent shared by every click listener in every row; each click resets its target class
     * and overwrites the same four extras before starting the activity.
     */
    private Intent intent = new Intent();

    /**
     * Items must be HomePageData, since convert casts each one.
     */
    public HomeAdapter(@Nullable List data) {
        super(R.layout.item_home_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HomePageData) item);
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder helper, final HomePageData data) {
        // Keeps this holder out of the recycler pool, so a row's expanded nested list, chart and
        // listeners stay tied to one item and are not reused for another.
        helper.setIsRecyclable(false);

        LinearLayout linearlayout = helper.getView(R.id.linear_home);
        ImageView imbHead = helper.getView(R.id.img_home_item_linear);
        TextView tv_home_linear_min = helper.getView(R.id.tv_home_linear_min);
        TextView tv_home_linear_min2 = helper.getView(R.id.tv_home_linear_min2);
        TextView tv_home_linear_unit = helper.getView(R.id.tv_home_linear_unit);
        ImageView imgUpOrDown = helper.getView(R.id.img_up_or_down);
        lineChart = helper.getView(R.id.waveview_home);
        RecyclerView item_recycle_home = helper.getView(R.id.item_recycle_home);
        TextView title = helper.getView(R.id.title_home_item_linear);
        TextView tv_home_linear_num = helper.getView(R.id.tv_home_linear_num);
        TextView tv_rank_home = helper.getView(R.id.tv_rank_home);
        NumberAnimTextView tv_home_linear_ratio = helper.getView(R.id.tv_home_linear_ratio);

        tv_home_linear_unit.setText(data.getTotalValueUnit());
        title.setText(data.getIndexName());
        // Exact name matches hide the second label with INVISIBLE, which keeps its space in the
        // row layout; every other name shows it.
        switch (data.getIndexName()) {
            case "工业产销率":
            case "居民消费价格总指数":
            case "实际利用外资额":
                tv_home_linear_min2.setVisibility(View.INVISIBLE);
                break;
            default:
                tv_home_linear_min2.setVisibility(View.VISIBLE);
        }

        // Only names containing this label get the expand arrow. The nested list's visibility and
        // the arrow's rotation are restored from isSelect, so a rebind shows the same open or
        // closed state; other rows hide both the arrow and the list.
        if (data.getIndexName().contains("地区生产总值")) {
            imgUpOrDown.setVisibility(View.VISIBLE);
            boolean select = data.isSelect();
            if (select) {
                item_recycle_home.setVisibility(View.VISIBLE);
                imgUpOrDown.setRotation(180);
            } else {
                item_recycle_home.setVisibility(View.GONE);
                imgUpOrDown.setRotation(0);
            }
        } else {
            item_recycle_home.setVisibility(View.GONE);
            imgUpOrDown.setVisibility(View.GONE);
        }
        // A total of exactly "0" is shown as "-". The comparison is on the raw string, so "0.0" is
        // displayed as is, and the total must not be null.
        if (data.getTotalValue().equals("0")) {
            tv_home_linear_num.setText("-");
        } else {
            tv_home_linear_num.setText(data.getTotalValue()); //总量
        }

        if (data.getTotalValue().equals("0")) {
            tv_home_linear_num.setText("-");
        } else {
            tv_home_linear_num.setText(data.getTotalValue()); //总量
        }
        // A rank of "0" shows a dash after the label instead of a number.
        if (data.getRanks().equals("0")) {
            tv_rank_home.setText("全省位次 -");
        } else {
            tv_rank_home.setText("全省位次 " + data.getRanks());
        }

        // The ratio string must parse as a float, or Float.valueOf throws. A non-negative ratio is
        // black: zero shows "-%", and any other value shows the number with a "%" postfix, unless
        // the name contains the consumer price label, which gets no percent sign.
        if (Float.valueOf(data.getRatio()) >= 0) {
            tv_home_linear_ratio.setTextColor(Color.parseColor("#000000"));
            if (Float.valueOf(data.getRatio()) == 0) {
                tv_home_linear_ratio.setText("-%");
            } else {
                tv_home_linear_ratio.setNumberString(data.getRatio().trim());
                if (!data.getIndexName().contains("居民消费价格")) {
                    tv_home_linear_ratio.setPostfixString("%");
                }
            }
        } else {
            // Negative ratios are red and split into a "-" prefix and the absolute value, e.g.
            // "-2.5" becomes prefix "-" and number "2.5".
            tv_home_linear_ratio.setTextColor(Color.parseColor("#E53935"));

            tv_home_linear_ratio.setPrefixString("-");
            tv_home_linear_ratio.setNumberString((Math.abs(Float.valueOf(data.getRatio().trim()))) + "");
            if (!data.getIndexName().contains("居民消费价格")) {
                tv_home_linear_ratio.setPostfixString("%");
            }
        }
        // The chart is drawn only when monthly data exists, and fillRatios must run before
        // buildChart because buildChart reads ratioValues by index. The line colour follows the
        // sign of the overall ratio: the first chart palette colour for growth, light red for a
        // decline.
        if (null != data.getMonhtRatio() && data.getMonhtRatio().size() != 0) {
            fillRatios(data.getMonhtRatio());
            if (Float.valueOf(data.getRatio()) >= 0) {
                buildChart(data, ChartColors.colors[0]);
            } else {
                buildChart(data, Color.parseColor("#FFA6A6"));
            }
            lineChart.setLineChartData(chartData);
            lineChart.setViewportCalculationEnabled(false);
            lineChart.startAnimation(5000);
        }

        try {
            // Any exception from the icon lookup, such as a name with no mapped icon, falls back
            // to the error drawable.
            imbHead.setImageResource(AppContext.homeIconMap.get(data.getIndexName()));//设置图标
        } catch (Exception e) {
            imbHead.setImageResource(R.drawable.error);
        }
        // For these indicators, matched by substring, the total, its unit and the min label are
        // hidden with INVISIBLE. All other rows show them, which also undoes an earlier hide.
        if (data.getIndexName().contains("规模以上工业增加值") || data.getIndexName().contains("工业产销率")
                || data.getIndexName().contains("固定资产投资") || data.getIndexName().contains("居民消费价格总指数")) {
            tv_home_linear_min.setVisibility(View.INVISIBLE);
            tv_home_linear_num.setVisibility(View.INVISIBLE);
            tv_home_linear_unit.setVisibility(View.INVISIBLE);
        } else {
            tv_home_linear_min.setVisibility(View.VISIBLE);
            tv_home_linear_num.setVisibility(View.VISIBLE);
            tv_home_linear_unit.setVisibility(View.VISIBLE);
        }
        // Toggles the nested list based on the current isSelect value and then flips the flag, so
        // the bean remembers the state for later binds; a rotation of 180 marks open and 0 marks
        // closed.
        imgUpOrDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select = data.isSelect();
                if (select) {
                    item_recycle_home.setVisibility(View.GONE);
                    imgUpOrDown.setRotation(0);
                } else {
                    item_recycle_home.setVisibility(View.VISIBLE);
                    imgUpOrDown.setRotation(180);
                }
                data.setSelect(select ? false : true);
            }
        });
        // Row and chart clicks open the details screen for this indicator, passing its code, date
        // and area type plus a fixed section title.
        linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(mContext, HomeDetailsActivity.class);
                intent.putExtra("codeId", data.getIndexCode());
                intent.putExtra("dateTime", data.getDatetime());
                intent.putExtra("areaType", data.getAreaType());
                intent.putExtra("bigtitle", "国民经济主要指标");
                mContext.startActivity(intent);
            }
        });
        lineChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(mContext, HomeDetailsActivity.class);
                intent.putExtra("codeId", data.getIndexCode());
                intent.putExtra("dateTime", data.getDatetime());
                intent.putExtra("areaType", data.getAreaType());
                intent.putExtra("bigtitle", "国民经济主要指标");
                mContext.startActivity(intent);
            }
        });
        // Without child data, the nested list gets no adapter and binding stops here; the
        // listeners above are already set.
        List<HomePageData.ChildDataBean> childData = data.getChildData();
        if (childData == null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        item_recycle_home.setLayoutManager(manager);
        // A new child adapter is created on each bind. Its item clicks open the details of this
        // parent indicator, whichever child position was tapped.
        HomeItemAdapter homeAdapter = new HomeItemAdapter(childData);
        homeAdapter.openLoadAnimation(new LoadAnimation());
        item_recycle_home.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent.setClass(mContext, HomeDetailsActivity.class);
                intent.putExtra("codeId", data.getIndexCode());
                intent.putExtra("dateTime", data.getDatetime());
                intent.putExtra("areaType", data.getAreaType());
                intent.putExtra("bigtitle", "国民经济主要指标");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Parses each month's ratio string, in list order, into a new ratioValues array of the same
     * length; a non-numeric ratio makes Float.valueOf throw.
     */
    private void fillRatios(List<HomePageData.MonhtRatioBean> monthRatios) {
        ratioValues = new float[monthRatios.size()];
        for (int i = 0; i < monthRatios.size(); i++) {
            ratioValues[i] = Float.valueOf(monthRatios.get(i).getRatio());
        }
    }

    /**
     * Maps the month index to x and its ratio to y, e.g. ratios 1.2, 0.8, 1.5 give points (0,1.2),
     * (1,0.8), (2,1.5), then wraps them in one smooth, unfilled series without labels. It relies
     * on ratioValues having been filled from the same monthly list, since both loops use that
     * list's size.
     */
    private void buildChart(HomePageData data, Integer color) {
        List<LineSeries> seriesList = new ArrayList<>();
        List<LinePoint> values = new ArrayList<>();
        for (int j = 0; j < data.getMonhtRatio().size(); j++) {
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
