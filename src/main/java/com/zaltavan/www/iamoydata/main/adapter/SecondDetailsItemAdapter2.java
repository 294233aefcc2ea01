/*
 * Binds each row of a ranking list of FifteenCityData.ListBean items into the item_second_details2
 * layout, through convert and then bindItemView. The displayMode chosen at construction decides
 * whether ratio, cumulative or current value drives the progress bar and its animated number. The
 * remaining two values fill secondary texts that show or hide by flag characters in
 * AppConfig.showTab. The row at layout position 1 writes its value into a static AppConfig
 * maximum, and each later row divides by that shared field, so scaling depends on position 1 being
 * bound first. Unlike the first-row branch, each computed fraction for the other rows is also
 * written to Log.e before the bar is drawn.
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

public class SecondDetailsItemAdapter2 extends BravhBaseAdapter {

    /**
     * Fixed by the constructor; only the three case labels in bindItemView do anything, and any
     * other value skips every mode branch.
     */
    private String displayMode;
    /**
     * Kept only for its size, which decides whether the divider line can appear; it is the same
     * list the base adapter displays.
     */
    private final List<FifteenCityData.ListBean> listBeans;
    /**
     * Used only by the "当月" mode, where "Y", "J" and "N" select the bar label text.
     */
    private final String periodType;

    /**
     * Called by the base adapter for each row; it casts the item and passes it on, so non-ListBean
     * items in the list would fail the cast.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItemView(helper, (FifteenCityData.ListBean) item);
    }

    /**
     * Binds to item_second_details2, and keeps data in listBeans as well as passing it to the base
     * adapter.
     */
    public SecondDetailsItemAdapter2(@Nullable List<FifteenCityData.ListBean> data, String displayMode, String periodType) {
        super(R.layout.item_second_details2, data);
        this.listBeans = data;
        this.displayMode=displayMode;
        this.periodType=periodType;

    }

    //绑定条目数据
    protected void bindItemView(BaseViewHolder helpers, FifteenCityData.ListBean bean) {
        // Views are looked up again on each bind; because holders are recycled, the branches below
        // reset visibility and text every time.
        RelativeLayout re_title = helpers.getView(R.id.re_title);
        TextView tv_rank = helpers.getView(R.id.tv_rank);
        TextView tv_area = helpers.getView(R.id.tv_item_second_area);
        TextView tv_accumulated = helpers.getView(R.id.tv_item_second_mouth);
        TextView tv_growth = helpers.getView(R.id.tv_ratio);
        TextView pro_leiji = helpers.getView(R.id.pro_leiji);
        NumberAnimTextView tv_probar_ratio=helpers.getView(R.id.tv_probar_ratio);
        TextView tv_probar_unit=helpers.getView(R.id.tv_probar_unit);
        RankingProgressBar rankingProgressBar = helpers.getView(R.id.renk_probar);
        View view_line=helpers.getView(R.id.view_line);

        // Each mode checks two flag characters in this string: "1", "2" or "3".
        String showTab = AppConfig.showTab;

        // A null colour and any colour other than the three listed keep the bar's current
        // gradient.
        if(bean.getColor()!=null){
             switch (bean.getColor()) {
                 case "red":
                     rankingProgressBar.setGradientColors(mContext,R.color.red_start,R.color.red_end);
                     break;
                 case "blue":
                     rankingProgressBar.setGradientColors(mContext,R.color.blue_start,R.color.blue_end);

                     break;
                 case "orange":
                     rankingProgressBar.setGradientColors(mContext,R.color.yellow_start,R.color.yellow_end);

                     break;
                 default:
                     break;
             }
         }

        // An empty mini title hides the header; a non-empty one shows it with the title text.
        if (bean.getMiniTitle().equals("")) {
            re_title.setVisibility(View.GONE);
        } else {
            re_title.setVisibility(View.VISIBLE);
            tv_rank.setText(bean.getMiniTitle());
        }

        // Dividers appear only at layout positions 5 and 10, and only when the list holds ten or
        // more rows.
        if (listBeans.size() > 9) {
            if (helpers.getLayoutPosition() == 5 || helpers.getLayoutPosition() == 10) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }
        }else{
            view_line.setVisibility(View.GONE);
        }

         // 第一条数据的数值作为进度条的满值基准
         switch (displayMode) {
             // The "增长" mode shows the ratio on the bar with "%"; flag "2" shows the cumulative
             // text and flag "1" the current-value text.
             case "增长":
                 if (showTab.contains("2")) {
                     tv_accumulated.setVisibility(View.VISIBLE);
                 } else {
                     tv_accumulated.setVisibility(View.INVISIBLE);

                 }
                 if (showTab.contains("1")) {
                     tv_growth.setVisibility(View.VISIBLE);
                 } else {
                     tv_growth.setVisibility(View.INVISIBLE);
                 }
                 pro_leiji.setText("增长");
                 tv_probar_unit.setText("%");
                 // A null value or the exact string "0" shows a dash, still followed by the unit.
                 if (bean.getCumulative()!=null &&!bean.getCumulative().equals("0")){
                     tv_accumulated.setText("累计"+bean.getCumulative()+bean.getUnit());
                 }else {
                     tv_accumulated.setText("累计-"+bean.getUnit());

                 }

                 if (bean.getCurrentValue()!=null && !bean.getCurrentValue().equals("0")){
                     tv_growth.setText("当月"+bean.getCurrentValue()+bean.getUnit());
                 }else {
                     tv_growth.setText("当月-"+bean.getUnit());

                 }

                 // Position 1 stores the ratio maximum in the shared AppConfig.topRatio, and other
                 // rows divide by it: a maximum of 40 and a ratio of 10 give 0.25. Rows bound
                 // before position 1 use whatever maximum is left over from earlier.
                 if (helpers.getLayoutPosition()==1) {

                     // A null or empty ratio counts as 0 here, as the display check below shows
                     // null as "-".
                     if (number(bean.getRatio())>0) {
                         AppConfig.topRatio =number(bean.getRatio());
                         rankingProgressBar.setProgreInfo(1);
                     }else{
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }else{
                     // Positive ratios scale against the stored maximum; with a maximum of 20, a
                     // ratio of 30 gives 1.5 and a ratio of 5 gives 0.25.
                     if (number(bean.getRatio())>0){
                         if (AppConfig.topRatio >0) {
                             double value=  number(bean.getRatio())/ AppConfig.topRatio;
                             // Logs the fraction at error level under the tag "值" on each bind of
                             // a row other than position 1.
                             Log.e("值",""+value);

                             rankingProgressBar.setProgreInfo(value);

                         }else {
                             rankingProgressBar.setProgreInfo(0);

                         }
                     }else {
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }

                 // Checks the raw string, so "0.0" is still passed to setNumberString while "0"
                 // and null show "-".
                 if (bean.getRatio()!=null &&!bean.getRatio().equals("0")){
                         tv_probar_ratio.setNumberString(bean.getRatio());
                 }else {
                     tv_probar_ratio.setText("-");
                 }

                 break;
             // The "累计" mode shows the cumulative value on the bar with the row's unit; flag "1"
             // shows the current value and flag "3" the ratio.
             case "累计":
                 if (showTab.contains("1")) {
                     tv_accumulated.setVisibility(View.VISIBLE);
                 } else {
                     tv_accumulated.setVisibility(View.INVISIBLE);

                 }
                 if (showTab.contains("3")) {
                     tv_growth.setVisibility(View.VISIBLE);
                 } else {
                     tv_growth.setVisibility(View.INVISIBLE);
                 }
                 pro_leiji.setText("累计");
                 tv_probar_unit.setText(bean.getUnit());
                 if (bean.getCurrentValue()!=null &&!bean.getCurrentValue().equals("0")){
                     tv_accumulated.setText("当月"+bean.getCurrentValue()+bean.getUnit());
                 }else {
                     tv_accumulated.setText("当月-"+bean.getUnit());

                 }

                 // A missing ratio keeps the "增长" prefix and the "%" sign, with "-" in between.
                 if (bean.getRatio()!=null &&!bean.getRatio().equals("0")){
                     tv_growth.setText("增长"+" "+bean.getRatio()+"%");
                 }else {
                     tv_growth.setText("增长"+" "+"-%");

                 }

                 // Cumulative mode scales by the first row's value, stored in AppConfig.topCumulative;
                 // a null or empty getCumulative counts as 0.
                 if (helpers.getLayoutPosition()==1) {
                     if (number(bean.getCumulative())>0) {
                         AppConfig.topCumulative = number(bean.getCumulative());
                         rankingProgressBar.setProgreInfo(1);
                     }else{
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }else{
                     // A cumulative value of 50 against a stored first-row value of 200 gives 50 /
                     // 200 = 0.25, which is logged and then drawn.
                     if (!(number(bean.getCumulative())<=0)){
                         if (!(AppConfig.topCumulative <=0)){
                            double value = number(bean.getCumulative())/ AppConfig.topCumulative;
                           Log.e("值",""+value);
                             rankingProgressBar.setProgreInfo(value);

                         }else {
                             rankingProgressBar.setProgreInfo(0);
                         }
                     }else {
                         rankingProgressBar.setProgreInfo(0);

                     }
                 }

                 // Only null and the exact string "0" fall back to "-"; other text goes to the
                 // animated number.
                 if (bean.getCumulative()!=null &&!bean.getCumulative().equals("0")){
                         tv_probar_ratio.setNumberString(bean.getCumulative());
                 }else {
                     tv_probar_ratio.setText("-");

                 }

                 break;
             // The "当月" mode shows the current value on the bar; flag "2" shows the cumulative
             // text and flag "3" the ratio.
             case "当月":
                 if (showTab.contains("2")) {
                     tv_accumulated.setVisibility(View.VISIBLE);
                 } else {
                     tv_accumulated.setVisibility(View.INVISIBLE);

                 }
                 if (showTab.contains("3")) {
                     tv_growth.setVisibility(View.VISIBLE);
                 } else {
                     tv_growth.setVisibility(View.INVISIBLE);
                 }
                 // "Y", "J" and "N" set the bar label; with any other code the label keeps its
                 // earlier text.
                 switch (periodType){
                     case "Y":
                         pro_leiji.setText("当月");
                         break;
                     case "J":
                         pro_leiji.setText("当季");
                         break;
                     case "N":
                         pro_leiji.setText("年度");
                         break;
                 }
                 tv_probar_unit.setText(bean.getUnit());

                 // A null or "0" cumulative value shows "累计-" followed by the unit.
                 if (bean.getCumulative()!=null &&!bean.getCumulative().equals("0")){
                     tv_accumulated.setText("累计"+bean.getCumulative()+bean.getUnit());
                 }else {
                     tv_accumulated.setText("累计-" + bean.getUnit());

                 }
                 if (bean.getRatio()!=null &&!bean.getRatio().equals("0")){
                     tv_growth.setText("增长"+" "+bean.getRatio()+"%");
                 }else {
                     tv_growth.setText("增长"+" "+"-%");
                 }

                 // An empty current value shows "-", and the bar that follows counts it as 0.
                 if (bean.getCurrentValue()!=null &&!bean.getCurrentValue().equals("0")&&!bean.getCurrentValue().equals("")){
                     tv_probar_ratio.setNumberString(bean.getCurrentValue());

                 }else {
                     tv_probar_ratio.setText("-");
                 }

                 // The current-value maximum is kept in AppConfig.topCurrentValue, shared across all rows
                 // and adapters that read it.
                 if (helpers.getLayoutPosition()==1) {
                     if (number(bean.getCurrentValue())>0) {
                         AppConfig.topCurrentValue = number(bean.getCurrentValue());
                         rankingProgressBar.setProgreInfo(1);
                     }else{
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }else{
                     // Only a positive current value with a positive stored maximum draws a bar;
                     // every other case draws an empty bar.
                     if (!(number(bean.getCurrentValue())<=0)){
                         if (!(AppConfig.topCurrentValue <=0)){
                             // With a stored maximum of 32 and a current value of 8, value is
                             // 0.25; it is logged, then passed to the bar.
                             double value = (number(bean.getCurrentValue()) / AppConfig.topCurrentValue);
                             Log.e("值",""+value);

                             rankingProgressBar.setProgreInfo(value);

                         }else {
                             rankingProgressBar.setProgreInfo(0);

                         }

                     }else{
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }

                 break;
        }

        // Rank and area name are joined with "、" after the mode switch, so this text is the same
        // in every mode.
        tv_area.setText(bean.getRank() + "、" + bean.getAreaName());
    }

}
