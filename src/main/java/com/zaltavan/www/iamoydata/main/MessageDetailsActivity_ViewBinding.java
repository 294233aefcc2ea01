/*
 * Connects MessageDetailsActivity to its layout. The constructor looks up the title,
 * author-and-time, HTML body and source text views in the root view and assigns them to the
 * target. It also makes a click on the search image call the target's onViewClicked through a
 * debouncing listener. unbind nulls those fields and detaches the listener.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

public class MessageDetailsActivity_ViewBinding<T extends MessageDetailsActivity> implements Unbinder {
  protected T target;

  private View imgSerchView;

  @UiThread
  public MessageDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvDeatilsTitle = Utils.findRequiredViewAsType(source, R.id.tv_deatils_title, "field 'mTvDeatilsTitle'", TextView.class);
    target.mTvNameTime = Utils.findRequiredViewAsType(source, R.id.tv_name_time, "field 'mTvNameTime'", TextView.class);
    target.mTvHtml = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'mTvHtml'", HtmlTextView.class);
    target.mTvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'mTvFromTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
    imgSerchView = view;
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
    // unbind may run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDeatilsTitle = null;
    target.mTvNameTime = null;
    target.mTvHtml = null;
    target.mTvFromTime = null;

    // The listener is removed from the stored view so the view no longer holds the activity.
    imgSerchView.setOnClickListener(null);
    imgSerchView = null;

    this.target = null;
  }
}
