/*
 * Binds CityMouthFragment's mContainer to the RelativeLayout with id container in the inflated
 * view, and clears it again on unbind. The target is nulled after the first unbind, so a second
 * call throws IllegalStateException.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class CityMouthFragment_ViewBinding<T extends CityMouthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CityMouthFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
