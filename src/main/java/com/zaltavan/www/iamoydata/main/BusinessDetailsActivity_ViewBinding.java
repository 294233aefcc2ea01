/*
 * Wires BusinessDetailsActivity to its layout. The constructor looks up nine views by id and casts
 * each into the matching activity field. It gives five of them a click listener that forwards to
 * onViewClicked. Each clickable view is also kept in a field of this class, so unbind can remove
 * its listener after clearing the activity's fields. The constructor runs before unbind, and
 * unbind can run only once.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.allChart.view.LineChartView;
import com.zaltavan.www.allChart.view.PreviewLineChartView;
import com.zaltavan.www.iamoydata.R;

public class BusinessDetailsActivity_ViewBinding<T extends BusinessDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, which uses that null to reject a
   * repeated call.
   */
  protected T target;

  /**
   * Held here because unbind nulls the activity's fields before it removes the listeners.
   */
  private View viewImgSerch;

  private View viewTvIncreaseTitle;

  private View viewTvIncreaseScreenshot;

  private View viewTvIncreaseExplain;

  private View viewTvIncreaseCollection;

  @UiThread
  public BusinessDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the plain view is found first, then cast into its field,
    // then given a listener.
    View view;
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.Tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // The description string goes into the exception raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_serch, "field 'mImgSerch' and method 'onViewClicked'");
    target.mImgSerch = Utils.castView(view, R.id.img_serch, "field 'mImgSerch'", ImageView.class);
    viewImgSerch = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase_title, "field 'mTvIncreaseTitle' and method 'onViewClicked'");
    target.mTvIncreaseTitle = Utils.castView(view, R.id.tv_increase_title, "field 'mTvIncreaseTitle'", TextView.class);
    viewTvIncreaseTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase_screenshot, "field 'mTvIncreaseScreenshot' and method 'onViewClicked'");
    target.mTvIncreaseScreenshot = Utils.castView(view, R.id.tv_increase_screenshot, "field 'mTvIncreaseScreenshot'", TextView.class);
    viewTvIncreaseScreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase_explain, "field 'mTvIncreaseExplain' and method 'onViewClicked'");
    target.mTvIncreaseExplain = Utils.castView(view, R.id.tv_increase_explain, "field 'mTvIncreaseExplain'", TextView.class);
    viewTvIncreaseExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase_collection, "field 'mTvIncreaseCollection' and method 'onViewClicked'");
    target.mTvIncreaseCollection = Utils.castView(view, R.id.tv_increase_collection, "field 'mTvIncreaseCollection'", TextView.class);
    viewTvIncreaseCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get only a field, with no click handling.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChartView.class);
    target.mCardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardview'", CardView.class);
    target.mChartPreview = Utils.findRequiredViewAsType(source, R.id.chart_preview, "field 'mChartPreview'", PreviewLineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first; the views stored in this class still hold their
    // references for removing listeners below.
    target.mTvTitleHead = null;
    target.mImgSerch = null;
    target.mTvIncreaseTitle = null;
    target.mTvIncreaseScreenshot = null;
    target.mTvIncreaseExplain = null;
    target.mTvIncreaseCollection = null;
    target.mChart = null;
    target.mCardview = null;
    target.mChartPreview = null;

    // Removing each listener drops that listener's reference to the target activity.
    viewImgSerch.setOnClickListener(null);
    viewImgSerch = null;
    viewTvIncreaseTitle.setOnClickListener(null);
    viewTvIncreaseTitle = null;
    viewTvIncreaseScreenshot.setOnClickListener(null);
    viewTvIncreaseScreenshot = null;
    viewTvIncreaseExplain.setOnClickListener(null);
    viewTvIncreaseExplain = null;
    viewTvIncreaseCollection.setOnClickListener(null);
    viewTvIncreaseCollection = null;

    this.target = null;
  }
}
