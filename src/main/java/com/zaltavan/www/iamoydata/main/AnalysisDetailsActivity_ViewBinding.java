/*
 * Fills the activity's HtmlTextView field from the given root view when it is constructed, and
 * clears that field in unbind. The target is held only between those two calls.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

public class AnalysisDetailsActivity_ViewBinding<T extends AnalysisDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnalysisDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHtmlText = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'mHtmlText'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws; each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHtmlText = null;

    this.target = null;
  }
}
