package com.zaltavan.www.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 列表适配器基类：一个行布局、一组数据
 */
public abstract class BravhBaseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public BravhBaseAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected abstract void convert(BaseViewHolder helper, Object item);

    /** A row's value as a number; a null or empty value, which rows show as missing, counts as 0. */
    protected static double number(String value) {
        // Other text must parse as a double, or NumberFormatException is thrown; for example,
        // "2.5" gives 2.5.
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}
