/*
 * Binds a district row: the area name plus two rank values. A rank equal to "-" is shown as plain
 * text; any other rank goes through the animated number setter. convert casts every item to
 * District.ResultListBean, so the raw list given to the constructor must hold only that type.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.District;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.NumberAnimTextView;

import java.util.List;

/**
 * 二级目录适配器
 */

public class SeconedDtetailsAdapter extends BravhBaseAdapter{
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (District.ResultListBean) item);
    }


    /**
     * The list is passed on to the base adapter as given; its element type is not checked until
     * convert casts it.
     */
    public SeconedDtetailsAdapter(@Nullable List data) {
        super(R.layout.item_details_seconed, data);
    }

    protected void bindItem(BaseViewHolder holder, District.ResultListBean bean) {
        TextView tv_area = holder.getView(R.id.tv_area);
        NumberAnimTextView tv_leiji_head = holder.getView(R.id.tv_leiji_head);
        NumberAnimTextView tv_add_head = holder.getView(R.id.tv_add_head);
        tv_area.setText(bean.getAreaName());
        // getRank1() and getRank2() must not be null, because equals is called on them directly.
        if (bean.getRank1().equals("-")){
            tv_leiji_head.setText("-");
        }else {
            tv_leiji_head.setNumberString(bean.getRank1());
        }
        if (bean.getRank2().equals("-")){
            tv_add_head.setText("-");
        }else {
            tv_add_head.setNumberString(bean.getRank2());
        }
    }

}
