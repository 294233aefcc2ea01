/*
 * Binds one row of an indicator's history table: a period label plus up to three value columns,
 * for current value, cumulative value and ratio. Which columns are visible depends on which digits
 * the global AppConfig.showTab contains. The cumulative and ratio columns are colored by the sign
 * of their value.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.ThridLevel;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.R;

import java.util.List;

public class DetailsItemAdapter extends BravhBaseAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ThridLevel.ListData) item);
    }

    public DetailsItemAdapter(@Nullable List list) {
        super(R.layout.item_details_item, list);
    }

    protected void bindItem(BaseViewHolder holder, ThridLevel.ListData item) {
        TextView time = holder.getView(R.id.tv_time);
        TextView monthHead = holder.getView(R.id.tv_month_head);
        TextView Accumulative_head = holder.getView(R.id.tv_Accumulative_head);
        TextView add_up = holder.getView(R.id.tv_add_up);
        // Read from the global on every bind, so a change to showTab affects rows bound after that
        // change.
        String userName = AppConfig.showTab;

        // The digits "1", "2" and "3" switch the three value columns on
        if (userName.contains("1")){
            monthHead.setVisibility(View.VISIBLE);
        }else {
            monthHead.setVisibility(View.GONE);
        }
        if (userName.contains("2")){
            Accumulative_head.setVisibility(View.VISIBLE);
        }else {
            Accumulative_head.setVisibility(View.GONE);
        }
        if (userName.contains("3")){
            add_up.setVisibility(View.VISIBLE);
        }else {
            add_up.setVisibility(View.GONE);
        }
        // Year and month are joined with no separator.
        time.setText(item.getYear() + item.getMonth());
        // A current value of "0" shows as a dash. Hidden columns are still filled.
        if (item.getCurrentValue().equals("0")) {
            monthHead.setText("-");
        } else {
            monthHead.setText(item.getCurrentValue());
        }
        if (item.getCumulative().equals("0")) {
            Accumulative_head.setText("-");
        } else {
            // Codes that begin with A0D01 or A0D02 get a percent sign after the cumulative value.
            if (item.getCodeId().startsWith("A0D01") || item.getCodeId().startsWith("A0D02")) {
                Accumulative_head.setText(item.getCumulative() + "%");
            } else {
                Accumulative_head.setText(item.getCumulative());
            }
            // A cumulative value above zero gets the first color, and zero or below gets the
            // second. Text that is not a number throws NumberFormatException here.
            if (Float.valueOf(item.getCumulative()) > 0) {
                Accumulative_head.setTextColor(Color.parseColor("#32B4F6"));
            } else {
                Accumulative_head.setTextColor(Color.parseColor("#FF5252"));
            }
        }
        // The ratio is shown as it is, with no dash for "0".
        add_up.setText(item.getRatio());

        // This check uses >=, so a zero ratio gets the first color, unlike the cumulative check. A
        // non-numeric ratio throws NumberFormatException.
        if (Float.valueOf(item.getRatio()) >= 0) {
            add_up.setTextColor(Color.parseColor("#32B4F6"));
        } else {
            add_up.setTextColor(Color.parseColor("#FF5252"));
        }
    }
}
