/*
 * Binds SuggestionActivity's back icon, three input fields and confirm button from a layout.
 * Debounced clicks on the icon and the button both go to onViewClicked with the tapped view. The
 * icon and the button are each looked up once, used for both a field and a listener, and kept so
 * unbind can detach them. unbind nulls all five fields, removes both listeners and clears target,
 * so a second call throws.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
  protected T target;

  private View imgSearchView;

  private View confirmButtonView;

  @UiThread
  public SuggestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_serch, "field 'mImgSerch' and method 'onViewClicked'");
    target.mImgSerch = Utils.castView(view, R.id.img_serch, "field 'mImgSerch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three inputs get only field assignments and no listeners, so unbind just nulls them.
    target.mTvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'mTvSuggestion'", EditText.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.but_confirm, "field 'mButConfirm' and method 'onViewClicked'");
    target.mButConfirm = Utils.castView(view, R.id.but_confirm, "field 'mButConfirm'", Button.class);
    confirmButtonView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, which limits
    // double submissions from a quick double tap on confirm.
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
    // Guards against a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgSerch = null;
    target.mTvSuggestion = null;
    target.mTvEmail = null;
    target.mTvPhone = null;
    target.mButConfirm = null;

    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}
