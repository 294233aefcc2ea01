/*
 * Shows the user's collected indicators as cards with area, indicator name and three animated
 * values. A card can open its details or be removed from the collection. bindItem fills the card
 * and wires both taps. The remove tap calls cancelCollection, which sends a delete request for the
 * entry's sysId. On code 200 it removes the entry from the held list and animates the row out; on
 * 308 it sends the user to gesture-password verification.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.Collection;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.DetailsIndicatorsActivity;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.NumberAnimTextView;

import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

public class CollectionItemAdapter extends BravhBaseAdapter {
    /**
     * Used for the API service, the toast and every Intent started from a card.
     */
    private Context context;
    /**
     * Holds the list given to the constructor. cancelCollection finds and removes entries in it
     * with indexOf and remove.
     */
    List<Collection> collections;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (Collection) item);
    }

    public CollectionItemAdapter(Context mContext, @Nullable List<Collection> list) {
        super(R.layout.item_collection_item, list);
        this.context = mContext;
        collections = list;
    }

    protected void bindItem(final BaseViewHolder holder, final Collection item) {
        final TextView area = holder.getView(R.id.tv_collection_area);
        final TextView title = holder.getView(R.id.tv_collection_title);
        final NumberAnimTextView mouth = holder.getView(R.id.tv_collection_item_month);
        final NumberAnimTextView Accumulative = holder.getView(R.id.tv_collection_item_accumulative);
        final NumberAnimTextView increase = holder.getView(R.id.tv_collection_item_increase);
        final CardView content = holder.getView(R.id.content);
        final TextView right = holder.getView(R.id.right);

        area.setText(item.getAreaName());
        title.setText(item.getCodeName());
        // Empty, "-" and "0" all show a plain dash followed by the unit, with no animation. Any
        // other text goes to NumberAnimTextView as a number string with the unit as postfix. A
        // null current value throws NullPointerException at the first equals.
        if (item.getCurrentValue().equals("") || item.getCurrentValue().equals("-") || item.getCurrentValue().equals("0")) {
            mouth.setText("-" + item.getUnit());
        } else {
            mouth.setNumberString(item.getCurrentValue());
            mouth.setPostfixString(item.getUnit());
        }
        // Same rule as the current value, applied to the cumulative value.
        if (item.getCumulativeValue().equals("") || item.getCumulativeValue().equals("-") || item.getCumulativeValue().equals("0")) {
            Accumulative.setText("-" + item.getUnit());
        } else {
            Accumulative.setNumberString(item.getCumulativeValue());
            Accumulative.setPostfixString(item.getUnit());
        }
        // Same rule again, but the postfix is a percent sign instead of the unit.
        if (item.getRatio().equals("") || item.getRatio().equals("-") || item.getRatio().equals("0")) {
            increase.setText("-%");
        } else {
            increase.setNumberString(item.getRatio());
            increase.setPostfixString("%");
        }
        // Tapping the card passes the indicator code, area code, area type, code type and datetime
        // to DetailsIndicatorsActivity under the keys it reads.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, DetailsIndicatorsActivity.class);
                intent.putExtra("codeId", item.getCodeId());
                intent.putExtra("areacode", item.getAreaCode());
                intent.putExtra("areaType", item.getAreaType());
                intent.putExtra("codeType", item.getCodeType());
                intent.putExtra("datetime", item.getDatetime());
                intent.putExtra("bigtitle", "收藏指标详情");
                context.startActivity(intent);
            }
        });

        // The right view is the remove control. It sends the item's sysId to the server, and the
        // list changes only after a successful reply.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollection(item, item.getSysId());
            }
        });
    }

    /**
     * The request runs asynchronously and the result arrives in onResult. Codes other than 200 and
     * 308 change nothing and show nothing.
     */
    private void cancelCollection(final Collection item, String sysId) {
        ApiProvider.getService(context).deleteCollection(new RequestCallback<User>() {
            @Override
            public void onResult(Result<User> result) {
                if (result.getCode() == 200) {
                    // The entry is looked up when the response arrives, so rows that moved or were
                    // recycled in between don't change which one is removed.
                    int position = collections.indexOf(item);
                    if (position >= 0) {
                        collections.remove(position);
                        // Only the removed row is animated. The positions of the rows below it
                        // shift by one.
                        notifyItemRemoved(position);
                    }
                    ToastUtil.show(context, "取消收藏成功");
                }else if(result.getCode() == 308){
                    // Session needs re-verification through the gesture password
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    context.startActivity(intent);
                }
            }
        }, context, sysId);
    }
}
