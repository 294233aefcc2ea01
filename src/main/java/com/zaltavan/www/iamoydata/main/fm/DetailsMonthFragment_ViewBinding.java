/*
 * Connects a DetailsMonthFragment to the views of its inflated layout. The constructor looks up
 * eight views by id and stores them in the fragment's fields, and unbind later clears those
 * fields. Four text views (screenshot, explain, collection, switch) also get a debouncing click
 * listener that passes the clicked view to the fragment's single onViewClicked method, which must
 * tell the clicks apart by that view. The constructor runs on the UI thread once the layout
 * exists, and unbind may be called only once for each binding.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.allChart.view.ColumnChartView;
import com.zaltavan.www.allChart.view.PreviewColumnChartView;
import com.zaltavan.www.iamoydata.R;

public class DetailsMonthFragment_ViewBinding<T extends DetailsMonthFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the next three keep the four clickable views so that unbind can still detach
   * their listeners after it has nulled the fragment's own fields.
   */
  private View screenshotView;

  private View explainView;

  private View collectionView;

  private View switchView;

  @UiThread
  public DetailsMonthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has the wrong type, so the layout and the fragment must agree.
    target.mTvViewpagerTitle = Utils.findRequiredViewAsType(source, R.id.tv_viewpager_title, "field 'mTvViewpagerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_screenshot, "field 'mTvScreenshot' and method 'onViewClicked'");
    target.mTvScreenshot = Utils.castView(view, R.id.tv_screenshot, "field 'mTvScreenshot'", TextView.class);
    screenshotView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain' and method 'onViewClicked'");
    target.mTvExplain = Utils.castView(view, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Collection, "field 'mTvCollection' and method 'onViewClicked'");
    target.mTvCollection = Utils.castView(view, R.id.tv_Collection, "field 'mTvCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onViewClicked'");
    target.mTvSwitch = Utils.castView(view, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.ColumnChart, "field 'chart'", ColumnChartView.class);
    target.previewChart = Utils.findRequiredViewAsType(source, R.id.PreviewColumnChart, "field 'previewChart'", PreviewColumnChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvViewpagerTitle = null;
    target.mTvScreenshot = null;
    target.mTvExplain = null;
    target.mTvCollection = null;
    target.mTvSwitch = null;
    target.mTvUnit = null;
    target.chart = null;
    target.previewChart = null;

    // Listeners are removed through the stored views because the fragment's fields are already
    // null; this drops the anonymous listeners that hold target.
    screenshotView.setOnClickListener(null);
    screenshotView = null;
    explainView.setOnClickListener(null);
    explainView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    switchView.setOnClickListener(null);
    switchView = null;

    this.target = null;
  }
}
