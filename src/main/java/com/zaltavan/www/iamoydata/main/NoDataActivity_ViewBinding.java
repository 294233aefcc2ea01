/*
 * Connects NoDataActivity to its layout by assigning the select text, recycler and title views to
 * the target. Clicks on the select text, its label and the search image all go to the target's
 * single onViewClicked. The clicked view is passed along so the target can branch on its id.
 * unbind clears the fields and the three listeners in turn.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class NoDataActivity_ViewBinding<T extends NoDataActivity> implements Unbinder {
  protected T target;

  private View imgSerchView;

  private View selectView;

  private View selectTextView;

  @UiThread
  public NoDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_select is both a field and a click target, so the view is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeRecycler = Utils.findRequiredViewAsType(source, R.id.home_Recycler, "field 'mHomeRecycler'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
    imgSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_text, "method 'onViewClicked'");
    selectTextView = view;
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
    // A null target means the bindings were already cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSelect = null;
    target.mHomeRecycler = null;
    target.mTvTitle = null;

    // Each stored view loses its listener before its reference is dropped.
    selectView.setOnClickListener(null);
    selectView = null;
    imgSerchView.setOnClickListener(null);
    imgSerchView = null;
    selectTextView.setOnClickListener(null);
    selectTextView = null;

    this.target = null;
  }
}
