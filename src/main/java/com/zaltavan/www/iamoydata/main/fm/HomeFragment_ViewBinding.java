/*
 * Binds HomeFragment's list and pull-to-refresh container from the inflated layout by id, and
 * throws an exception naming the field if either view is missing or has another type. unbind nulls
 * both fields and throws if it is called a second time.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

import jsd.lib.ptrrefresh.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_Recycler, "field 'homeRecycler'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.homeRecycler = null;
    target.ptrRefresh = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
