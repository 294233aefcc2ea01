/*
 * Connects AboutMeFragment's annotated fields to views in its inflated layout, and routes five
 * rows and the quit button to the fragment's onViewClicked. The constructor looks up each id in
 * source, casts the view to the field's type and assigns it. Each clickable view also gets a
 * DebouncingOnClickListener and is kept in a private field. unbind reverses all of this: it nulls
 * the fragment's fields, detaches those listeners and drops the target, and may run only once per
 * binding.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.SwitchView;

public class AboutMeFragment_ViewBinding<T extends AboutMeFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the five fields below serve the same
   * purpose.
   */
  private View viewReForget;

  private View viewReIntroduce;

  private View viewReUpdate;

  private View viewReFeedback;

  private View viewReCollection;

  private View viewButQuit;

  @UiThread
  public AboutMeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has a different type.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchView.class);
    target.mTvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'mTvMyAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_forget, "field 'mReForget' and method 'onViewClicked'");
    target.mReForget = Utils.castView(view, R.id.re_forget, "field 'mReForget'", RelativeLayout.class);
    viewReForget = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_introduce, "field 'mReIntroduce' and method 'onViewClicked'");
    target.mReIntroduce = Utils.castView(view, R.id.re_introduce, "field 'mReIntroduce'", RelativeLayout.class);
    viewReIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_update, "field 'mReUpdate' and method 'onViewClicked'");
    target.mReUpdate = Utils.castView(view, R.id.re_update, "field 'mReUpdate'", RelativeLayout.class);
    viewReUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_feedback, "field 'mReFeedback' and method 'onViewClicked'");
    target.mReFeedback = Utils.castView(view, R.id.re_feedback, "field 'mReFeedback'", RelativeLayout.class);
    viewReFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_collection, "field 'mReCollection' and method 'onViewClicked'");
    target.mReCollection = Utils.castView(view, R.id.re_collection, "field 'mReCollection'", RelativeLayout.class);
    viewReCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_quit, "field 'mButQuit' and method 'onViewClicked'");
    target.mButQuit = Utils.castView(view, R.id.but_quit, "field 'mButQuit'", Button.class);
    viewButQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no listener because onViewClicked's annotation does not list their ids.
    target.mTvUesrName = Utils.findRequiredViewAsType(source, R.id.tv_uesr_name, "field 'mTvUesrName'", TextView.class);
    target.mReMeassage = Utils.findRequiredViewAsType(source, R.id.re_meassage, "field 'mReMeassage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of repeating the cleanup on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwitchButton = null;
    target.mTvMyAccount = null;
    target.mReForget = null;
    target.mReIntroduce = null;
    target.mReUpdate = null;
    target.mReFeedback = null;
    target.mReCollection = null;
    target.mButQuit = null;
    target.mTvUesrName = null;
    target.mReMeassage = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewReForget.setOnClickListener(null);
    viewReForget = null;
    viewReIntroduce.setOnClickListener(null);
    viewReIntroduce = null;
    viewReUpdate.setOnClickListener(null);
    viewReUpdate = null;
    viewReFeedback.setOnClickListener(null);
    viewReFeedback = null;
    viewReCollection.setOnClickListener(null);
    viewReCollection = null;
    viewButQuit.setOnClickListener(null);
    viewButQuit = null;

    this.target = null;
  }
}
