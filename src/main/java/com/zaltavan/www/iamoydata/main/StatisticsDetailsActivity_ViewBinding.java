/*
 * Binds the details screen's HTML text view, title, WebView and back icon from a layout. It also
 * wires a debounced click on the back icon to onViewClicked, with no argument. unbind nulls the
 * three view fields, removes the listener and clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

public class StatisticsDetailsActivity_ViewBinding<T extends StatisticsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View imgSearchView;

  @UiThread
  public StatisticsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails here rather than leaving
    // a null field.
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", HtmlTextView.class);
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.Tv_title_head, "field 'mTvTitleHead'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDetails = null;
    target.mTvTitleHead = null;
    target.mWebview = null;

    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    this.target = null;
  }
}
