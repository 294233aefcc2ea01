/*
 * Binds each row of a ranking list of FifteenCityData.ListBean items into the item_second_details
 * layout. The base adapter calls convert for each row, and convert casts the item and hands it to
 * bindItemView. The displayMode fixed in the constructor picks which of three values (ratio,
 * cumulative or current value) fills the progress bar and its number. The other two values go to
 * secondary text views, whose visibility follows flag characters in AppConfig.showTab. Bar lengths
 * are relative: the row at layout position 1 stores its value in a static AppConfig field, and
 * later rows divide their own value by it, so the bars only agree when position 1 is bound first.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.support.annotation.Nullable;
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

public class SecondDetailsItemAdapter extends BravhBaseAdapter {

    /**
     * Set once in the constructor and compared with the three case labels in bindItemView; any
     * other value runs no mode branch, so the bar, its number and the secondary texts are left
     * untouched.
     */
    private String displayMode;
    /**
     * Same list that is passed to the base adapter; only its size is read here, to decide whether
     * divider lines appear.
     */
    private final List<FifteenCityData.ListBean> listBeans;
    /**
     * Read only in the "当月" mode, where "Y", "J" and "N" pick the bar label; any other value
     * leaves the label as it was.
     */
    private final String periodType;

    /**
     * Called by the base adapter for each row it binds; the cast assumes every item in the data
     * list is a FifteenCityData.ListBean.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItemView(helper, (FifteenCityData.ListBean) item);
    }

    /**
     * data goes both to the base adapter and into listBeans, so the size check reads the same list
     * the adapter shows.
     */
    public SecondDetailsItemAdapter(@Nullable List<FifteenCityData.ListBean> data, String displayMode, String periodType) {
        super(R.layout.item_second_details, data);
        this.listBeans = data;
        this.displayMode=displayMode;
        this.periodType=periodType;

    }

    //绑定条目数据
    protected void bindItemView(BaseViewHolder helpers, FifteenCityData.ListBean bean) {
        // Holders are reused between rows, which is why the code below sets visibility and text on
        // each bind instead of relying on the layout defaults.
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

        // showTab holds flag characters; each mode checks two of "1", "2" and "3" to decide which
        // secondary texts are visible.
        String showTab = AppConfig.showTab;

        // Only the three listed colours change the bar gradient; a null or unlisted colour keeps
        // the gradient the view already has.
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

        // An empty mini title hides the title header for this row; any other title shows the
        // header with that text.
        if (bean.getMiniTitle().equals("")) {
            re_title.setVisibility(View.GONE);
        } else {
            re_title.setVisibility(View.VISIBLE);
            tv_rank.setText(bean.getMiniTitle());
        }

        // With ten or more rows, a divider shows at layout positions 5 and 10; lists of nine or
        // fewer rows show no divider at all.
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
             // The "增长" mode puts the ratio on the bar with a "%" unit; the cumulative text shows
             // under flag "2" and the current value under flag "1".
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
                 // A null value or the exact string "0" shows a dash in place of the number but
                 // still appends the unit.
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

                 // Layout position 1 is the first data row and sets the shared maximum in
                 // AppConfig.topRatio; later rows are drawn as a fraction of it. For example, a
                 // first ratio of 20 and a row ratio of 5 give a bar of 0.25. This only holds if
                 // position 1 is bound before the others.
                 if (helpers.getLayoutPosition()==1) {

                     // A null or empty ratio counts as 0 here, as the "-" fallback below shows it.
                     if (number(bean.getRatio())>0) {
                         AppConfig.topRatio =number(bean.getRatio());
                         rankingProgressBar.setProgreInfo(1);
                     }else{
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }else{
                     // A row draws a bar only when both its ratio and the stored maximum are
                     // positive; a ratio of 30 against a maximum of 20 passes 1.5.
                     if (number(bean.getRatio())>0){
                         if (AppConfig.topRatio >0) {
                             rankingProgressBar.setProgreInfo(  number(bean.getRatio())/ AppConfig.topRatio);

                         }else {
                             rankingProgressBar.setProgreInfo(0);

                         }
                     }else {
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }

                 // This tests the raw string, not the parsed number, so "0.0" still goes to
                 // setNumberString, while "0" and null show "-".
                 if (bean.getRatio()!=null &&!bean.getRatio().equals("0")){
                         tv_probar_ratio.setNumberString(bean.getRatio());
                 }else {
                     tv_probar_ratio.setText("-");
                 }

                 break;
             // The "累计" mode puts the cumulative value on the bar with the row's own unit; the
             // current value shows under flag "1" and the ratio, with "%", under flag "3".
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

                 if (bean.getRatio()!=null &&!bean.getRatio().equals("0")){
                     tv_growth.setText("增长"+" "+bean.getRatio()+"%");
                 }else {
                     tv_growth.setText("增长"+" "+"-%");

                 }

                 // Same first-row scaling as above, but for cumulative values, stored in
                 // AppConfig.topCumulative; a null or empty getCumulative counts as 0, as the text
                 // checks below allow null.
                 if (helpers.getLayoutPosition()==1) {
                     if (number(bean.getCumulative())>0) {
                         AppConfig.topCumulative = number(bean.getCumulative());
                         rankingProgressBar.setProgreInfo(1);
                     }else{
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }else{
                     // For a cumulative value of 50 against a stored first-row value of 200, the
                     // bar gets 50 / 200 = 0.25.
                     if (!(number(bean.getCumulative())<=0)){
                         if (!(AppConfig.topCumulative <=0)){
                             rankingProgressBar.setProgreInfo(number(bean.getCumulative())/ AppConfig.topCumulative);

                         }else {
                             rankingProgressBar.setProgreInfo(0);
                         }
                     }else {
                         rankingProgressBar.setProgreInfo(0);

                     }
                 }

                 // Only null and the exact string "0" fall back to "-"; any other text, including
                 // a non-numeric one, goes to setNumberString.
                 if (bean.getCumulative()!=null &&!bean.getCumulative().equals("0")){
                         tv_probar_ratio.setNumberString(bean.getCumulative());
                 }else {
                     tv_probar_ratio.setText("-");

                 }

                 break;
             // The "当月" mode puts the current value on the bar; the cumulative text shows under
             // flag "2" and the ratio under flag "3".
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
                 // The period code only changes the bar label; the value shown and its scaling are
                 // the same for all three codes.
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

                 // An empty current value shows "-" here, and the bar below counts it as 0.
                 if (bean.getCurrentValue()!=null &&!bean.getCurrentValue().equals("0")&&!bean.getCurrentValue().equals("")){
                     tv_probar_ratio.setNumberString(bean.getCurrentValue());
                 }else {
                     tv_probar_ratio.setText("-");
                 }

                 // First-row scaling for current values uses AppConfig.topCurrentValue; the text is set
                 // before the bar.
                 if (helpers.getLayoutPosition()==1) {
                     if (number(bean.getCurrentValue())>0) {
                         AppConfig.topCurrentValue = number(bean.getCurrentValue());
                         rankingProgressBar.setProgreInfo(1);
                     }else{
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }else{
                     // A current value of 8 against a stored maximum of 32 draws 8 / 32 = 0.25; a
                     // stored maximum of zero or less draws an empty bar instead of dividing.
                     if (!(number(bean.getCurrentValue())<=0)){
                         if (!(AppConfig.topCurrentValue <=0)){
                             rankingProgressBar.setProgreInfo(number(bean.getCurrentValue())/ AppConfig.topCurrentValue);

                         }else {
                             rankingProgressBar.setProgreInfo(0);

                         }

                     }else{
                         rankingProgressBar.setProgreInfo(0);
                     }
                 }

                 break;
        }

        // Rank and area name are joined with "、" and set after the mode switch, so this text is
        // the same in every mode.
        tv_area.setText(bean.getRank() + "、" + bean.getAreaName());
    }

}
