/*
 * Connects GesturesPwYanZhengActivity's four view fields to the inflated layout and routes taps on
 * the forgot-password text to its onViewClicked; unbind undoes all of it.
 */
package com.zaltavan.www.iamoydata.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.FingerPrinterView;
import com.zaltavan.www.view.gesture.customView.PatternLockerView;

/**
 * Holds the target and the one clickable view so that unbind can detach its listener; T lets
 * subclasses of the activity reuse this binding.
 */
public class GesturesPwYanZhengActivity_ViewBinding<T extends GesturesPwYanZhengActivity> implements Unbinder {
  protected T target;

  private View viewForgotPwd;

  @UiThread
  public GesturesPwYanZhengActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or of the wrong type,
    // so the layout must contain all four views.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mGesturelock = Utils.findRequiredViewAsType(source, R.id.gesturelock, "field 'mGesturelock'", PatternLockerView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "field 'mTvForgotPwd' and method 'onViewClicked'");
    target.mTvForgotPwd = Utils.castView(view, R.id.tv_forgotPwd, "field 'mTvForgotPwd'", TextView.class);
    viewForgotPwd = view;
    // Debounced listener: repeat taps that arrive before the first one is handled are dropped, so
    // the login screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mFpv = Utils.findRequiredViewAsType(source, R.id.fpv, "field 'mFpv'", FingerPrinterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvState = null;
    target.mGesturelock = null;
    target.mTvForgotPwd = null;
    target.mFpv = null;

    viewForgotPwd.setOnClickListener(null);
    viewForgotPwd = null;

    this.target = null;
  }
}
