/*
 * Binds CityQuarterFragment's mHtmlText from the view with id html_text and nulls it on unbind.
 * The lookup throws when that id is missing or holds another view type, and unbind throws if
 * called twice.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

public class CityQuarterFragment_ViewBinding<T extends CityQuarterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CityQuarterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHtmlText = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'mHtmlText'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHtmlText = null;

    this.target = null;
  }
}
