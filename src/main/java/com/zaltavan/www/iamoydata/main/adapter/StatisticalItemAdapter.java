/*
 * Casts each item to HomePageData and hands it to a bindItem that sets no views.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.HomePageData;

/**
 *
 * 统计列表adapter
 */

public class StatisticalItemAdapter extends BravhBaseAdapter{

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (HomePageData) item);
    }

    protected void bindItem(BaseViewHolder holder, HomePageData bean) {

    }

    /**
     * Gives the base adapter layout id 0 and no data; only subclasses or this package can call it.
     */
    protected StatisticalItemAdapter() {
        super(0, null);
    }

}
