/*
 * Binds IndustryFragment's mReEnterprise container from the inflated layout, throwing with the
 * field name if the id is missing or is not a RelativeLayout; unbind clears it and throws if
 * called twice.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class IndustryFragment_ViewBinding<T extends IndustryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndustryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mReEnterprise = Utils.findRequiredViewAsType(source, R.id.re_enterprise, "field 'mReEnterprise'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mReEnterprise = null;

    this.target = null;
  }
}
