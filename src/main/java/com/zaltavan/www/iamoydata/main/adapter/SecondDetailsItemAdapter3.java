/*
 * Binds one row of a ranked area list: the rank and area name, an optional mini title, a separator
 * line, a bar with its main number, and two secondary texts. The tab type decides which of the
 * current value, the cumulative value and the growth ratio is the main number; the other two
 * become the secondary texts. The row at layout position 1 writes its value into a shared
 * AppConfig maximum, and later rows divide by that maximum. Bar lengths are therefore correct only
 * when position 1 is bound before the other rows.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.FifteenCityData;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.NumberAnimTextView;
import com.zaltavan.www.view.RankingProgressBar;

import java.util.List;

/**
 * Binds one ranked area row; the display depends on the tab type ("当月", "累计" or "增长"), the period
 * code and the digits in AppConfig.showTab.
 */
public class SecondDetailsItemAdapter3 extends BravhBaseAdapter{
    /**
     * Kept only for its size, which decides whether separator lines can appear.
     */
    private final List<FifteenCityData.ListBean> items;
    /**
     * Selects the branch in bindItem; any other value leaves the bar, texts and visibilities as
     * they were on the recycled view, and only the area name is set.
     */
    private String type;
    /**
     * Read only in the "当月" case, where Y, J and N pick the bar label.
     */
    private final String period;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (FifteenCityData.ListBean) item);
    }


    public SecondDetailsItemAdapter3(@Nullable List<FifteenCityData.ListBean> items, String type, String period) {
        super(R.layout.item_second_details3, items);
        this.items = items;
        this.type = type;
        this.period = period;
    }

    protected void bindItem(BaseViewHolder holder, FifteenCityData.ListBean bean) {
        RelativeLayout re_title = holder.getView(R.id.re_title);
        TextView rank = holder.getView(R.id.tv_rank);
        TextView area = holder.getView(R.id.tv_item_second_area);
        TextView mouth = holder.getView(R.id.tv_item_second_mouth);
        TextView ratio = holder.getView(R.id.tv_ratio);
        TextView probar = holder.getView(R.id.pro_leiji);
        NumberAnimTextView probar_ratio = holder.getView(R.id.tv_probar_ratio);
        TextView probar_unit = holder.getView(R.id.tv_probar_unit);
        RankingProgressBar renk_probar = holder.getView(R.id.renk_probar);
        View view_line = holder.getView(R.id.view_line);
        String showTab = AppConfig.showTab;
        // A null or unlisted colour keeps whatever gradient the recycled bar already has.
        if (bean.getColor() != null){
            switch (bean.getColor()) {
                case "orange":
                    renk_probar.setGradientColors(mContext, R.color.yellow_start, R.color.yellow_end);
                    break;
                case "blue":
                    renk_probar.setGradientColors(mContext, R.color.blue_start, R.color.blue_end);
                    break;
                case "red":
                    renk_probar.setGradientColors(mContext, R.color.red_start, R.color.red_end);
                    break;
            }
        }
        // getMiniTitle() must not be null, or equals throws; an empty title hides the header
        // block.
        if (bean.getMiniTitle().equals("")) {
            re_title.setVisibility(View.GONE);
        } else {
            re_title.setVisibility(View.VISIBLE);
            rank.setText(bean.getMiniTitle());
        }
        // With ten or more items, a line appears only at layout positions 5 and 10; shorter lists
        // never show it.
        if (items.size() > 9){
            if (holder.getLayoutPosition() ==5 || holder.getLayoutPosition() == 10){
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }
        } else {
            view_line.setVisibility(View.GONE);
        }
        switch (type) {
            case "当月":
                // Each digit in showTab turns on one secondary text; this case shows the
                // cumulative text for "2" and the growth text for "3".
                if (showTab.contains("2") || showTab.contains("2".trim())) {
                    mouth.setVisibility(View.VISIBLE);
                } else {
                    mouth.setVisibility(View.INVISIBLE);
                }
                if (showTab.contains("3") || showTab.contains("3".trim())) {
                    ratio.setVisibility(View.VISIBLE);
                } else {
                    ratio.setVisibility(View.INVISIBLE);
                }
                // Any other period leaves the label text unchanged.
                switch (period){
                    case "Y":
                        probar.setText("当月");
                        break;
                    case "J":
                        probar.setText("当季");
                        break;
                    case "N":
                        probar.setText("年度");
                        break;
                }
                probar_unit.setText(bean.getUnit());
                // A null or "0" cumulative value shows "-" but still appends the unit.
                if (bean.getCumulative() != null && !bean.getCumulative().equals("0")) {
                    mouth.setText("累计" + bean.getCumulative() + bean.getUnit());
                } else {
                    mouth.setText("累计" + "-" + bean.getUnit());
                }
                if (bean.getRatio() != null && !bean.getRatio().equals("0")) {
                    ratio.setText("增长 " + bean.getRatio() + "%");
                } else {
                    ratio.setText("增长 -%");
                }
                // Unlike the two texts above, an empty string also counts as missing here.
                if (bean.getCurrentValue() != null && !bean.getCurrentValue().equals("0") && !bean.getCurrentValue().equals("")) {
                    probar_ratio.setNumberString(bean.getCurrentValue());
                } else {
                    probar_ratio.setText("-");
                }
                // The first row holds the top value; the other rows are scaled against it
                if (holder.getLayoutPosition() == 1) {
                    if (number(bean.getCurrentValue()) > 0) {
                        renk_probar.setProgreInfo(1);
                        // AppConfig.topCurrentValue is used as the maximum for the "当月" bars, for example
                        // a top value of 200 and a row value of 50 gives 0.25.
                        AppConfig.topCurrentValue = number(bean.getCurrentValue());
                    } else {
                        renk_probar.setProgreInfo(0);
                    }
                } else {
                    // Both the row value and the stored top must be positive, which also keeps a
                    // zero top out of the division; otherwise the bar is drawn empty.
                    if (number(bean.getCurrentValue()) > 0 && AppConfig.topCurrentValue > 0) {
                        double value = number(bean.getCurrentValue()) / AppConfig.topCurrentValue;
                        // Logs each computed fraction under the tag "值".
                        Log.e("值",value+"");
                        renk_probar.setProgreInfo(value);
                    } else {
                        renk_probar.setProgreInfo(0);
                    }
                }
                break;
            case "累计":
                // In this case digit "1" shows the current-month text and "3" shows the growth
                // text.
                if (showTab.contains("1") || showTab.contains("1".trim())) {
                    mouth.setVisibility(View.VISIBLE);
                } else {
                    mouth.setVisibility(View.INVISIBLE);
                }
                if (showTab.contains("3") || showTab.contains("3".trim())) {
                    ratio.setVisibility(View.VISIBLE);
                } else {
                    ratio.setVisibility(View.INVISIBLE);
                }
                probar.setText("累计");
                probar_unit.setText(bean.getUnit());
                if (bean.getCurrentValue() != null && !bean.getCurrentValue().equals("0")) {
                    mouth.setText("当月" + bean.getCurrentValue() + bean.getUnit());
                } else {
                    mouth.setText("当月" + "-" + bean.getUnit());
                }
                if (bean.getRatio() != null && !bean.getRatio().equals("0")) {
                    ratio.setText("增长 " + bean.getRatio() + "%");
                } else {
                    ratio.setText("增长 -%");
                }
                if (holder.getLayoutPosition() == 1) {
                    // A null or empty getCumulative() counts as 0 here; the null and "0" check
                    // comes later and only affects the text.
                    if (number(bean.getCumulative()) > 0) {
                        renk_probar.setProgreInfo(1);
                        // AppConfig.topCumulative holds the top cumulative value that the "累计" bars
                        // are scaled against.
                        AppConfig.topCumulative = number(bean.getCumulative());
                    } else {
                        renk_probar.setProgreInfo(0);
                    }
                } else {
                    // The negated comparisons require both values to be strictly positive; for
                    // example, a top of 300 and a row value of 120 give 0.4.
                    if (!(number(bean.getCumulative()) <= 0) && !(AppConfig.topCumulative <= 0)) {
                        double value = number(bean.getCumulative()) / AppConfig.topCumulative;
                        Log.e("值",value+"");
                        renk_probar.setProgreInfo(value);
                    } else {
                        renk_probar.setProgreInfo(0);
                    }
                }
                // The main number is set after the bar and shows "-" for a null or "0" cumulative
                // value.
                if (bean.getCumulative() != null && !bean.getCumulative().equals("0")) {
                    probar_ratio.setNumberString(bean.getCumulative());
                } else {
                    probar_ratio.setText("-");
                }
                break;
            case "增长":
                // Here digit "2" shows the cumulative text and "1" shows the current-month text.
                // Hidden texts use GONE, not INVISIBLE, so they take up no space, unlike in the
                // other two cases.
                if (showTab.contains("2") || showTab.contains("2".trim())) {
                    mouth.setVisibility(View.VISIBLE);
                } else {
                    mouth.setVisibility(View.GONE);
                }
                if (showTab.contains("1") || showTab.contains("1".trim())) {
                    ratio.setVisibility(View.VISIBLE);
                } else {
                    ratio.setVisibility(View.GONE);
                }
                probar.setText("增长");
                // The unit is always a percent sign here, whatever the bean's own unit is.
                probar_unit.setText("%");
                if (bean.getCumulative() != null && !bean.getCumulative().equals("0")) {
                    mouth.setText("累计" + bean.getCumulative() + bean.getUnit());
                } else {
                    mouth.setText("累计" + "-" + bean.getUnit());
                }
                if (bean.getCurrentValue() != null && !bean.getCurrentValue().equals("0")) {
                    ratio.setText("当月" + bean.getCurrentValue() + bean.getUnit());
                } else {
                    ratio.setText("当月" + "-" + bean.getUnit());
                }
                if (holder.getLayoutPosition() == 1) {
                    if (number(bean.getRatio()) > 0) {
                        // AppConfig.topRatio holds the top growth percentage, for example 8 as the
                        // top value and 2 on a row draws 0.25.
                        AppConfig.topRatio = number(bean.getRatio());
                        renk_probar.setProgreInfo(1);
                    } else {
                        renk_probar.setProgreInfo(0);
                    }
                } else {
                    // A null or empty ratio counts as 0 here.
                    if (number(bean.getRatio()) > 0) {
                        // Guards the division: if no positive top ratio has been stored yet, the
                        // bar stays empty.
                        if (AppConfig.topRatio > 0) {
                            renk_probar.setProgreInfo(number(bean.getRatio()) / AppConfig.topRatio);
                        } else {
                            renk_probar.setProgreInfo(0);
                        }
                    } else {
                        renk_probar.setProgreInfo(0);
                    }
                }
                if (bean.getRatio() != null && !bean.getRatio().equals("0")) {
                    probar_ratio.setNumberString(bean.getRatio());
                } else {
                    probar_ratio.setText("-");
                }
                break;

        }
        // The area line is set for every type, as the rank followed by "、" and the area name.
        area.setText(bean.getRank() + "、" + bean.getAreaName());
    }

}
