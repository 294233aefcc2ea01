/*
 * Row holder for the first tree level, built on item_first_level. bindNode shows the node name and
 * shows the arrow only when the node has children, rotated to match its expansion state.
 * onBindPartial receives the new expansion state, a context and the caller's name. Parent rows
 * only animate the arrow. Leaf rows start an activity chosen first by whether the caller is
 * "MainActivity" and then by the node's label.
 */
package com.zaltavan.www.iamoydata.main.tree;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.DetailsIndicatorsActivity;
import com.zaltavan.www.iamoydata.main.DistrictActivity;
import com.zaltavan.www.iamoydata.main.HaveDataActivity;
import com.zaltavan.www.iamoydata.main.NoDataActivity;
import com.zaltavan.www.iamoydata.main.SecondDetailsActivity;
import com.zaltavan.www.view.tree2.CityNode;
import com.zaltavan.www.view.holder.CheckableViewHolder;

public class FirstLevelHolder extends CheckableViewHolder {

    TextView nodeNameView;
    ImageView arrowImage;
    /**
     * The Intent of the last click on this row; each click on a leaf starts a new one.
     */
    private Intent intent = new Intent();
    /**
     * The layout must contain node_name_view and arrow_img; findViewById returns null otherwise
     * and bindNode would fail.
     */
    public FirstLevelHolder(View itemView) {
        super(itemView);
        nodeNameView = itemView.findViewById(R.id.node_name_view);
        arrowImage = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        // Reports R.id.checkBox as this row's checkable view.
        return R.id.checkBox;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_first_level;
    }

    @Override
    public void bindNode(CityNode node) {
        nodeNameView.setText(node.getItem().toString());
        // A node without children is a leaf, so the expand arrow is hidden.
        if (node.getChildren().size() == 0) {
            arrowImage.setVisibility(View.GONE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            // 90 degrees when expanded and 0 when collapsed, the same values onBindPartial
            // animates to, so rebinding leaves the arrow where the animation ended.
            arrowImage.setRotation(node.isExpanded() ? 90 : 0);
        }
    }

    @Override
    public void onBindPartial(CityNode node, boolean isExpanded, Context context, String fromAcitivity) {
        // Parent rows animate the arrow over 200 ms to 90 or 0 degrees and launch nothing.
        if (node.getChildren().size() != 0) {
            if (isExpanded) {
                arrowImage.animate().rotation(90).setDuration(200).start();
            } else {
                arrowImage.animate().rotation(0).setDuration(200).start();
            }
        } else {
            // A fresh Intent per click, so extras and class from an earlier click on this reused
            // holder do not carry over.
            intent = new Intent();
            // equals is called on the caller name, so it must not be null.
            if (fromAcitivity.equals("MainActivity")) {
                // isVisible picks HaveDataActivity or NoDataActivity; both get the item text as
                // titlename and the data text as titlecode.
                if (node.isVisible()) {
                    intent.setClass(context, HaveDataActivity.class);
                    intent.putExtra("titlename", node.getItem().toString());
                    intent.putExtra("titlecode", node.getData().toString());
                    context.startActivity(intent);
                } else {
                    intent.setClass(context, NoDataActivity.class);
                    intent.putExtra("titlename", node.getItem().toString());
                    intent.putExtra("titlecode", node.getData().toString());
                    context.startActivity(intent);
                }

            } else {
                // True when the label is a substring of "BCE", such as "B", "C", "E" or "BC"; a
                // null label throws NullPointerException. Checked first, so these labels never
                // reach the later branches.
                if ("BCE".contains(node.getLabel())) {
                    intent.setClass(context, SecondDetailsActivity.class);
                    intent.putExtra("codeId", node.getTitle());
                    intent.putExtra("codeType", node.getText());
                    intent.putExtra("titlename", node.getItem().toString());
                    intent.putExtra("bigtitle", node.getTag());
                    intent.putExtra("areaType", node.getLabel());
                } else if ("A".contains(node.getLabel())) { //地区
                    intent.setClass(context, DistrictActivity.class);
                    intent.putExtra("codeId", node.getTitle());
                    intent.putExtra("codeType", node.getText());
                    intent.putExtra("titlename", node.getItem().toString());
                    intent.putExtra("bigtitle", node.getTag());
                    intent.putExtra("areaType", node.getLabel());
                } else if ("G".contains(node.getLabel())) {
                    intent.setClass(context, DetailsIndicatorsActivity.class);
                    intent.putExtra("codeId", node.getTitle());
                    intent.putExtra("areacode", node.getSubtitle());
                    intent.putExtra("codeType", node.getText());
                    intent.putExtra("areaType", node.getLabel());
                    intent.putExtra("datetime", node.getName());
                    intent.putExtra("bigtitle", "全国主要经济指标");
                } else {
                    intent.setClass(context, DetailsIndicatorsActivity.class);
                    intent.putExtra("codeId", node.getTitle());
                    intent.putExtra("areacode", node.getSubtitle());
                    intent.putExtra("areaType", node.getLabel());
                    intent.putExtra("bigtitle", node.getTag());
                    intent.putExtra("codeType", node.getText());
                }
                // One launch serves all four label branches.
                context.startActivity(intent);
            }
        }
    }

}
