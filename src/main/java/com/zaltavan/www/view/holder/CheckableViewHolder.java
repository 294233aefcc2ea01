package com.zaltavan.www.view.holder;

import android.view.View;

import com.zaltavan.www.view.tree2.CityNode;

public abstract class CheckableViewHolder extends NodeViewHolder {
  public CheckableViewHolder(View itemView) { super(itemView); }

  /**
   * Subclasses give the id of the row's CheckBox.
   */
  public abstract int getCheckableViewId();

  /**
   * Base does nothing; override to reflect a node's checked state without a full rebind.
   */
  public void bindSelection(CityNode node, boolean select) {}
}
