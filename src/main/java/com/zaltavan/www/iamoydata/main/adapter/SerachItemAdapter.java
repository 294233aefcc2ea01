/*
 * Binds a saved search entry into three texts: the area name, the code name and a time line. A
 * datetime made only of digits and at least four characters long is split into year and month, so
 * "123456" becomes "时间：1234年56月"; any other value is shown after the "时间：" prefix unchanged.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.Serach;
import com.zaltavan.www.iamoydata.R;

import java.util.List;
import java.util.regex.Pattern;

/**
 *收藏列表适配器
 */

public class SerachItemAdapter extends BravhBaseAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (Serach) item);
    }


    public SerachItemAdapter(@Nullable List data) {
        super(R.layout.item_serach_item, data);
    }

    protected void bindItem(BaseViewHolder holder, Serach serach) {
        TextView area = holder.getView(R.id.tv_collection_area);
        TextView title = holder.getView(R.id.tv_collection_title);
        TextView time = holder.getView(R.id.tv_time);
        area.setText(serach.getAreaName());
        title.setText(serach.getCodeName());
        // An empty datetime also matches the pattern, so only all-digit values of at least four
        // characters are split into year and month; others are shown as they are.
        if (serach.getDatetime().length() >= 4 && isNumeric(serach.getDatetime())){
            // Exactly four digits leave an empty month, giving "1234年月".
            time.setText("时间：" + serach.getDatetime().substring(0,4) + "年" + serach.getDatetime().substring(4,serach.getDatetime().length()) + "月");
        }else {
            time.setText("时间：" + serach.getDatetime());
        }

    }
    /**
     * matches() needs the whole string to be digits, and the pattern is compiled again on every
     * call.
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
