/*
 * Abstract factory that turns a row view and a layout id into a NodeViewHolder.
 */
package com.zaltavan.www.view.holder;

import android.view.View;

public abstract class ViewHolderFactory {
  public abstract NodeViewHolder createViewHolder(View itemView, int layoutId);
}
