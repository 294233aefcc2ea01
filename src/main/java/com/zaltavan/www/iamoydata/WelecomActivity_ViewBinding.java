/*
 * Finds the splash logo ImageView by id in the source view and stores it in
 * WelecomActivity.mIvWelecome. unbind clears the field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.zaltavan.www.iamoydata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelecomActivity_ViewBinding<T extends WelecomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelecomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvWelecome = Utils.findRequiredViewAsType(source, R.id.iv_Welecome, "field 'mIvWelecome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvWelecome = null;

    this.target = null;
  }
}
