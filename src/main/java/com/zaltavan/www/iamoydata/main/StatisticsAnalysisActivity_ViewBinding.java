/*
 * Connects StatisticsAnalysisActivity's annotated fields and click handler to views in a layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. The selector and the back icon both get debounced listeners that
 * call onViewClicked with the tapped view. unbind nulls the fields, detaches both listeners and
 * clears target, so a second call throws.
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

import jsd.lib.ptrrefresh.PtrClassicFrameLayout;

public class StatisticsAnalysisActivity_ViewBinding<T extends StatisticsAnalysisActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the selector.
   */
  private View tvSelectView;

  private View imgSearchView;

  @UiThread
  public StatisticsAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.Tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAnalysisRecycler = Utils.findRequiredViewAsType(source, R.id.analysis_Recycler, "field 'mAnalysisRecycler'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    // The back icon has no field; it is bound only for the click handler.
    view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
    imgSearchView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleHead = null;
    target.mTvSelect = null;
    target.mAnalysisRecycler = null;
    target.ptrRefresh = null;

    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    this.target = null;
  }
}
