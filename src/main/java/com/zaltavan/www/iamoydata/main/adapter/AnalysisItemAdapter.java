/*
 * Binds analysis entries to timeline rows, showing each title as HTML and its release time, and
 * groups the rows by month. bindItem takes the month from the second dash-separated field of the
 * release time and stores it on the item with setLASTMONTH. It then compares that month with the
 * one stored on the previous entry, so a month header shows only where the month changes. This
 * comparison relies on the previous row having been bound first, because only binding sets
 * LASTMONTH. Tapping the row body or the title opens StatisticsDetailsActivity with the item's
 * MINURL under the "url" extra.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.www.base.BravhBaseAdapter;
import com.zaltavan.www.bean.Analysis;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.StatisticsDetailsActivity;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

import java.util.List;

public class AnalysisItemAdapter extends BravhBaseAdapter {
    /**
     * Holds the list passed to the constructor; bindItem reads the entry before the current one
     * from it, by layout position.
     */
    private final List<Analysis.DataBean> items;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (Analysis.DataBean) item);
    }

    public AnalysisItemAdapter(@Nullable List items) {
        super(R.layout.item_analysis_item, items);
        this.items = items;
    }

    protected void bindItem(final BaseViewHolder helper, final Analysis.DataBean item) {
        View line = helper.getView(R.id.view_line);
        ImageView img_rain = helper.getView(R.id.img_rain);
        HtmlTextView title = helper.getView(R.id.tv_abalysis_title);
        TextView month = helper.getView(R.id.tv_abalysis_mouth);
        TextView time = helper.getView(R.id.tv_abalysis_time);
        RelativeLayout details = helper.getView(R.id.item_details);
        title.setHtml(item.getDOCTITLE(), false);
        time.setText(item.getDOCRELTIME());
        // The month is the text between the first and second dashes. A release time with no dash
        // throws ArrayIndexOutOfBoundsException at index 1.
        item.setLASTMONTH(item.getDOCRELTIME().split("-")[1]);
        // The row at position 0 always shows the month header, since it has no previous row to
        // compare with.
        if (helper.getLayoutPosition() > 0) {
            // When the month equals the previous entry's stored month, the row shows the
            // connecting line and hides the header. Otherwise it shows the month text and the
            // icon.
            if (item.getLASTMONTH() == null || !item.getDOCRELTIME().split("-")[1].equals(items.get(helper.getLayoutPosition() - 1).getLASTMONTH())) {
                month.setText(item.getDOCRELTIME().split("-")[1] + "月");
                line.setVisibility(View.GONE);
                img_rain.setVisibility(View.VISIBLE);
                month.setVisibility(View.VISIBLE);
            } else {
                // Every view's visibility is set in both branches, so a recycled row keeps no
                // state from the item it showed before.
                line.setVisibility(View.VISIBLE);
                img_rain.setVisibility(View.GONE);
                month.setVisibility(View.GONE);
            }
        } else {
            month.setText(item.getDOCRELTIME().split("-")[1] + "月");
            line.setVisibility(View.GONE);
            img_rain.setVisibility(View.VISIBLE);
            month.setVisibility(View.VISIBLE);
        }
        // Both click targets open the same screen with the same extra.
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StatisticsDetailsActivity.class);
                intent.putExtra("url", item.getMINURL().toString());
                mContext.startActivity(intent);
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StatisticsDetailsActivity.class);
                intent.putExtra("url", item.getMINURL().toString());
                mContext.startActivity(intent);
            }
        });
    }
}
