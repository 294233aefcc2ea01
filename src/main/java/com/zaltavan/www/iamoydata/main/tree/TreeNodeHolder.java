/*
 * View holder for one node of an expandable tree. It shows the node name and, for nodes with
 * children, an arrow. bindNode sets the static state: the arrow is hidden for leaves and rotated
 * to 90 degrees when a branch is expanded. onBindPartial handles a tap. For a branch it animates
 * the arrow; for a leaf it builds an Intent and starts a screen chosen by fromActivity, then by
 * the node's label. Every extra comes from a node getter, so each target screen reads them under
 * the keys used here.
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

public class TreeNodeHolder extends CheckableViewHolder {

    /**
     * Both views are looked up once, in the constructor, and reused on every bind.
     */
    TextView nameView;
    ImageView arrowView;
    /**
     * The Intent of the last tap; each tap on a leaf starts a new one, so no extras from an
     * earlier tap stay on it.
     */
    private Intent intent = new Intent();

    public TreeNodeHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.node_name_view);
        arrowView = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_third_level;
    }

    @Override
    public void bindNode(CityNode node) {
        nameView.setText(node.getItem().toString());
        // The arrow shows only on nodes with children, at 90 degrees for expanded and 0 for
        // collapsed. This matches the end angles of the animation in onBindPartial.
        if (node.getChildren().size() == 0) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setRotation(node.isExpanded() ? 90 : 0);
        }

    }

    @Override
    public void onBindPartial(CityNode node, boolean isExpanded, Context mContext,String fromActivity) {
        // For a branch, isExpanded chooses the target angle and the arrow turns there over 200 ms.
        // Only leaves start an activity.
        if (node.getChildren().size() != 0) {
            if (isExpanded) {
                arrowView.animate().rotation(90).setDuration(200).start();
            } else {
                arrowView.animate().rotation(0).setDuration(200).start();
            }
        } else {
            intent = new Intent();
            // The string is compared with the literal "MainActivity". In that case isVisible alone
            // decides between the data and no-data screens, and both get the same two extras.
            if (fromActivity.equals("MainActivity")){
                if (node.isVisible()){
                    intent.setClass(mContext, HaveDataActivity.class);
                    intent.putExtra("titlename", node.getItem().toString());
                    intent.putExtra("titlecode", node.getData().toString());
                    mContext.startActivity(intent);
                }else {
                    intent.setClass(mContext, NoDataActivity.class);
                    intent.putExtra("titlename", node.getItem().toString());
                    intent.putExtra("titlecode", node.getData().toString());
                    mContext.startActivity(intent);
                }
            }else {
                // Leaf node: the area type decides which screen opens
                String areaType = node.getLabel();
                // The check is a substring test on a fixed string. It matches the labels B, C and
                // E, and also adjacent runs such as BC. A null label throws NullPointerException.
                if ("BCE".contains(areaType)) {
                    intent.setClass(mContext, SecondDetailsActivity.class);
                    intent.putExtra("codeId", node.getTitle());
                    intent.putExtra("codeType", node.getText());
                    intent.putExtra("titlename", node.getItem().toString());
                    intent.putExtra("bigtitle", node.getTag());
                    intent.putExtra("areaType", node.getLabel());
                } else if ("A".contains(areaType)) {
                    intent.setClass(mContext, DistrictActivity.class);
                    intent.putExtra("codeId", node.getTitle());
                    intent.putExtra("codeType", node.getText());
                    intent.putExtra("titlename", node.getItem().toString());
                    intent.putExtra("bigtitle", node.getTag());
                    intent.putExtra("areaType", node.getLabel());
                } else if ("G".contains(areaType)) {
                    intent.setClass(mContext, DetailsIndicatorsActivity.class);
                    intent.putExtra("codeId", node.getTitle());
                    intent.putExtra("areacode", node.getSubtitle());
                    intent.putExtra("codeType", node.getText());
                    intent.putExtra("areaType", node.getLabel());
                    intent.putExtra("datetime", node.getName());
                    intent.putExtra("bigtitle", "全国主要经济指标");
                } else {
                    intent.setClass(mContext, DetailsIndicatorsActivity.class);
                    intent.putExtra("codeId", node.getTitle());
                    intent.putExtra("areacode", node.getSubtitle());
                    intent.putExtra("areaType", node.getLabel());
                    intent.putExtra("bigtitle", node.getTag());
                    intent.putExtra("codeType", node.getText());
                }
                // One start covers all four label branches.
                mContext.startActivity(intent);
            }
        }

    }
}
