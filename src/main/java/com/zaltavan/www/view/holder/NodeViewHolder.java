package com.zaltavan.www.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltavan.www.view.tree2.CityNode;
import com.zaltavan.www.view.tree2.CityTreeView;

public abstract class NodeViewHolder extends RecyclerView.ViewHolder {

    protected CityTreeView treeView;

    /**
     * Subclasses supply the row view; the tree view reference is attached later through setTreeView,
     * so it is null until then.
     */
    public NodeViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindNode(CityNode node);



    public int getToggleTriggerViewId() {
        return 0;
    }

    public abstract int getLayoutResId();

    /**
     * Hook for partial rebinds; the base does nothing, so subclasses opt in by overriding.
     */
    public void onBindPartial(CityNode node, boolean expand, Context context,String activityName) {

    }


  public void setTreeView(CityTreeView treeView) {
    this.treeView = treeView;
  }
}
