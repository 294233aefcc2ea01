/*
 * Binds one area row of the indicator details list: convert casts the item to
 * HomeSeconed.AreaDateBean, and bindAreaItem shows the area name, its cumulative value and its
 * signed growth ratio, with "-" or "0" in either value shown as a plain dash.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.HomeSeconed;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.NumberAnimTextView;

import java.util.List;

public class HomeDtetailsAdapter extends BravhBaseAdapter {

    public HomeDtetailsAdapter(@Nullable List data) {
        super(R.layout.item_details_seconed, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAreaItem(helper, (HomeSeconed.AreaDateBean) item);
    }

    protected void bindAreaItem(BaseViewHolder helper, HomeSeconed.AreaDateBean item) {
        TextView tv_area = helper.getView(R.id.tv_area);
        NumberAnimTextView tv_leiji_head = helper.getView(R.id.tv_leiji_head);
        NumberAnimTextView tv_add_head = helper.getView(R.id.tv_add_head);

        tv_area.setText(item.getAreaName());
        // A cumulative value of "-" or "0" is shown as a plain dash through setText; any other
        // value is passed to the animated number text without being parsed.
        if (item.getCumulative().equals("-") || item.getCumulative().equals("0")) {
            tv_leiji_head.setText("-");
        } else {
            tv_leiji_head.setNumberString(item.getCumulative());
        }


        // Any other ratio must parse as a double. Positive is blue with no prefix, negative is red
        // with a "-" prefix and the absolute value, e.g. "-1.5" becomes "-" and "1.5".
        if (!item.getRatio().equals("-") && !item.getRatio().equals("0")) {
            if (Double.valueOf(item.getRatio()) >= 0) {
                tv_add_head.setPrefixString("");
                tv_add_head.setNumberString(item.getRatio());
                tv_add_head.setTextColor(Color.parseColor("#32B4F6"));
            } else {
                tv_add_head.setPrefixString("-");
                tv_add_head.setNumberString((Math.abs(Double.valueOf(item.getRatio()))) + "");
                tv_add_head.setTextColor(Color.parseColor("#FF5252"));
            }
        } else {
            // Ratios of "-" and "0" skip parsing and show a plain dash.
            tv_add_head.setText("-");
        }

    }

}
