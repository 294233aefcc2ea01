/*
 * Finds GesturesPwSheZhiActivity's state label, pattern view, forgot-password link and fingerprint
 * view in the source view by id and stores each in its field. The link gets a debouncing click
 * listener that calls the no-argument onViewClicked. unbind nulls the four fields, detaches the
 * listener from the kept link view and clears the target, so a second call throws
 * IllegalStateException.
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

public class GesturesPwSheZhiActivity_ViewBinding<T extends GesturesPwSheZhiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the link's click listener.
   */
  private View forgotPwdView;

  @UiThread
  public GesturesPwSheZhiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mGesturelock = Utils.findRequiredViewAsType(source, R.id.gesturelock, "field 'mGesturelock'", PatternLockerView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "field 'mTvForgotPwd' and method 'onViewClicked'");
    target.mTvForgotPwd = Utils.castView(view, R.id.tv_forgotPwd, "field 'mTvForgotPwd'", TextView.class);
    forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler takes no view because the link is this screen's only bound click.
        target.onViewClicked();
      }
    });
    target.mFpv = Utils.findRequiredViewAsType(source, R.id.fpv, "field 'mFpv'", FingerPrinterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvState = null;
    target.mGesturelock = null;
    target.mTvForgotPwd = null;
    target.mFpv = null;

    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;

    this.target = null;
  }
}
