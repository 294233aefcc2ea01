/*
 * Binds one ranked company row: convert casts the item to IndustryData.ListBean, and bindRank
 * shows the company name, an optional item name and a rank badge chosen by the row's position.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.IndustryData;
import com.zaltavan.www.iamoydata.R;

import java.util.List;

public class NoDataItemAdapter extends BravhBaseAdapter {

    public NoDataItemAdapter(@Nullable List data) {
        super(R.layout.item_no_data, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRank(helper, (IndustryData.ListBean) item);
    }

    protected void bindRank(BaseViewHolder helper, IndustryData.ListBean item) {

        TextView tv_company_rank = helper.getView(R.id.tv_company_rank);
        TextView tv_company_name = helper.getView(R.id.tv_company_name);
        TextView tv_company_pro = helper.getView(R.id.tv_company_pro);

        // A null or empty item name removes the label with GONE; otherwise the label is shown,
        // which also restores a label hidden on a recycled view.
        if (item.getItemName() == null || item.getItemName().equals("")) {
            tv_company_pro.setVisibility(View.GONE);
        } else {
            tv_company_pro.setVisibility(View.VISIBLE);
            tv_company_pro.setText(item.getItemName());
        }
        // The rank display follows the holder's layout position, not the item's rank. Positions 0,
        // 1 and 2 get medal backgrounds with cleared text, and later rows show the rank text on
        // white, which replaces any medal left over from recycling.
        switch (helper.getLayoutPosition()) {
            case 0:
                tv_company_rank.setText("");
                tv_company_rank.setBackgroundResource(R.drawable.medal1);
                break;
            case 1:
                tv_company_rank.setText("");
                tv_company_rank.setBackgroundResource(R.drawable.medal2);
                break;
            case 2:
                tv_company_rank.setText("");
                tv_company_rank.setBackgroundResource(R.drawable.medal3);
                break;
            default:
                tv_company_rank.setText(item.getRanks());
                tv_company_rank.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        tv_company_name.setText(item.getCompanyName());
    }

}
