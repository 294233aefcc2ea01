/*
 * Binds SwitchIndexActivity's views. The constructor looks up the search field and both flow
 * layouts in source, stores them in the target's fields, and routes clicks on img_serch and
 * tv_serch to onViewClicked. unbind clears every field and listener it set, and it can run only
 * once.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

import jsd.lib.widget.flowlayout.FlowLayout;

public class SwitchIndexActivity_ViewBinding<T extends SwitchIndexActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewImgSerch;

  private View viewTvSerch;

  @UiThread
  public SwitchIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mEtSetch = Utils.findRequiredViewAsType(source, R.id.et_setch, "field 'mEtSetch'", EditText.class);
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", FlowLayout.class);
    target.mFlowlayoutHot = Utils.findRequiredViewAsType(source, R.id.flowlayout_hot, "field 'mFlowlayoutHot'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
    viewImgSerch = view;
    // The debouncing listener ignores extra clicks delivered in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_serch, "method 'onViewClicked'");
    viewTvSerch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSetch = null;
    target.mFlowlayout = null;
    target.mFlowlayoutHot = null;

    viewImgSerch.setOnClickListener(null);
    viewImgSerch = null;
    viewTvSerch.setOnClickListener(null);
    viewTvSerch = null;

    this.target = null;
  }
}
