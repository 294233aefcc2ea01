/*
 * Connects DetailsIncreaseFragment to its layout. The constructor looks up each required view in
 * source by id, stores it in the matching fragment field, and routes clicks on the four action
 * views to onViewClicked. unbind undoes all of this by clearing the fields and removing the
 * listeners. The constructor has to run before unbind, and unbind may run only once.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.allChart.view.LineChartView;
import com.zaltavan.www.allChart.view.PreviewLineChartView;
import com.zaltavan.www.iamoydata.R;

public class DetailsIncreaseFragment_ViewBinding<T extends DetailsIncreaseFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These view references are kept so that unbind can remove the listeners after the fragment's
   * own fields have been cleared.
   */
  private View screenshotView;

  private View explainView;

  private View collectionView;

  private View switchView;

  @UiThread
  public DetailsIncreaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when source lacks the id or the view has another type. A layout
    // change must therefore keep these ids and view types. The quoted text only names the field in
    // that error.
    target.mTvIncreaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_increase_title, "field 'mTvIncreaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_increase_screenshot, "field 'mTvIncreaseScreenshot' and method 'onViewClicked'");
    target.mTvIncreaseScreenshot = Utils.castView(view, R.id.tv_increase_screenshot, "field 'mTvIncreaseScreenshot'", TextView.class);
    screenshotView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick. doClick
    // passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase_explain, "field 'mTvIncreaseExplain' and method 'onViewClicked'");
    target.mTvIncreaseExplain = Utils.castView(view, R.id.tv_increase_explain, "field 'mTvIncreaseExplain'", TextView.class);
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase_collection, "field 'mTvIncreaseCollection' and method 'onViewClicked'");
    target.mTvIncreaseCollection = Utils.castView(view, R.id.tv_increase_collection, "field 'mTvIncreaseCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase_switch, "field 'mTvIncreaseSwitch' and method 'onViewClicked'");
    target.mTvIncreaseSwitch = Utils.castView(view, R.id.tv_increase_switch, "field 'mTvIncreaseSwitch'", TextView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChartView.class);
    target.mChartPreview = Utils.findRequiredViewAsType(source, R.id.chart_preview, "field 'mChartPreview'", PreviewLineChartView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIncreaseTitle = null;
    target.mTvIncreaseScreenshot = null;
    target.mTvIncreaseExplain = null;
    target.mTvIncreaseCollection = null;
    target.mTvIncreaseSwitch = null;
    target.mChart = null;
    target.mChartPreview = null;
    target.mTvUnit = null;

    // Each anonymous listener holds the fragment, so removing the listeners stops the views from
    // keeping the fragment alive.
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
