/*
 * Binds one message row: convert casts the item to MessageInfo, and bindMessage shows its title,
 * its source with the push time on a second line, and a state marker that is hidden when the
 * message's info state is "1".
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.MessageInfo;
import com.zaltavan.www.iamoydata.R;

import java.util.List;

public class MeassageItemAdapter extends BravhBaseAdapter {

    public MeassageItemAdapter(@Nullable List data) {
        super(R.layout.item_msg_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessage(helper, (MessageInfo) item);
    }

    protected void bindMessage(BaseViewHolder helper, MessageInfo item) {
        TextView msg_title = helper.getView(R.id.tv_msg_title);
        TextView msg_state = helper.getView(R.id.tv_msg_state);
        TextView name_time = helper.getView(R.id.tv_name_time);

        msg_title.setText(item.getCtitle());
        name_time.setText("来源：" + item.getDatasource() + "\n" + item.getPushtime());
        // Any state other than "1" shows the marker, and INVISIBLE keeps its layout space when
        // hidden. The state must not be null, since equals is called on it.
        if (item.getInfostate().equals("1")) {
            msg_state.setVisibility(View.INVISIBLE);
        } else {
            msg_state.setVisibility(View.VISIBLE);
        }
    }

}
