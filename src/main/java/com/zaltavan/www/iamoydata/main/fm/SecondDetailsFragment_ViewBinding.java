/*
 * Binds the sec_Recycler view from the given root into the fragment's mSecRecycler field; unbind
 * clears that field and the target.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class SecondDetailsFragment_ViewBinding<T extends SecondDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SecondDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the root has no view with that id or the view is not a RecyclerView.
    target.mSecRecycler = Utils.findRequiredViewAsType(source, R.id.sec_Recycler, "field 'mSecRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSecRecycler = null;

    this.target = null;
  }
}
