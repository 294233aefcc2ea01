/*
 * Binds one entry of a company ranking list: rank number, company name, an optional item name, and
 * a progress bar scaled from the rank data.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.IndustryData;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.RankingProgressBar;

import java.util.List;

public class HaveDataItemAdapter extends BravhBaseAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(IndustryData.ListBean)item);
    }

    public HaveDataItemAdapter(@Nullable List list) {
        super(R.layout.item_have_data, list);
    }

    protected void bindItem(BaseViewHolder holder, IndustryData.ListBean item) {
        TextView num_have_data = holder.getView(R.id.tv_num_have_data);
        RankingProgressBar rank_probar = holder.getView(R.id.rank_probar);
        TextView tv_companyName = holder.getView(R.id.tv_companyName);
        TextView tv_company_pro = holder.getView(R.id.tv_company_pro);
        // The item name is hidden when it is null or empty. VISIBLE is set explicitly in the other
        // branch so a recycled row does not stay hidden.
        if (item.getItemName()==null||item.getItemName().equals("")){
            tv_company_pro.setVisibility(View.GONE);
        }else {
            tv_company_pro.setVisibility(View.VISIBLE);
            tv_company_pro.setText(item.getItemName());
        }

        // Rows at layout positions 0 to 9 get a single leading space before the rank text.
        if (holder.getLayoutPosition() < 10) {
            num_have_data.setText(" "+item.getRanks());
        } else {
            num_have_data.setText(item.getRanks());
        }
        // The rank data ends with a unit sign, which is cut off before parsing
        if (Float.valueOf(item.getRankData().substring(0, item.getRankData().length() - 1)) < 0) {
            // A negative value sets the bar to 0. Any other value is divided by 100, so rank data
            // of "45.5" followed by one unit character gives 0.455.
            rank_probar.setProgreInfo(0);
        } else {
            rank_probar.setProgreInfo(Math.abs(Float.valueOf(item.getRankData().substring(0, item.getRankData().length() - 1))) / 100);
        }
        tv_companyName.setText(item.getCompanyName());
    }
}
