/*
 * Connects a SecondDetailsFragment2 to its RecyclerView: the constructor finds sec_Recycler in the
 * given root view and stores it in the fragment's field, and unbind clears the field again.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class SecondDetailsFragment2_ViewBinding<T extends SecondDetailsFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public SecondDetailsFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.mSecRecycler = Utils.findRequiredViewAsType(source, R.id.sec_Recycler, "field 'mSecRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSecRecycler = null;

    this.target = null;
  }
}
