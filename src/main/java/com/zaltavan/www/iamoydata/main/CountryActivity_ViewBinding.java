/*
 * Sets CountryActivity's mTvSelect field from the root view. Clicks on it and on img_serch are
 * routed to onViewClicked, and both views are kept so that unbind can remove their listeners.
 * img_serch has no field in the activity and is bound only for its click.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class CountryActivity_ViewBinding<T extends CountryActivity> implements Unbinder {
  protected T target;

  private View viewTvSelect;

  private View viewImgSerch;

  @UiThread
  public CountryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the layout must contain both tv_select
    // and img_serch.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    viewTvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
    viewImgSerch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any later call throws here before touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSelect = null;

    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewImgSerch.setOnClickListener(null);
    viewImgSerch = null;

    this.target = null;
  }
}
