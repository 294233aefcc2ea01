package com.zaltavan.www.iamoydata.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.gesturelock.GestureLockViewGroup;

/**
 * Connects a RestGesturesPwdActivity to its layout by assigning the status text and gesture view
 * fields and routing clicks on both to onViewClicked. unbind clears the fields and detaches the
 * listeners, and it throws if the binding was already cleared.
 */
public class RestGesturesPwdActivity_ViewBinding<T extends RestGesturesPwdActivity> implements Unbinder {
  protected T target;

  private View tvStateView;

  private View gestureLockView;

  /**
   * Must run on the UI thread; each lookup throws if its id is missing from source.
   */
  @UiThread
  public RestGesturesPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'mTvState' and method 'onViewClicked'");
    target.mTvState = Utils.castView(view, R.id.tv_state, "field 'mTvState'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gesturelock, "field 'mGesturelock' and method 'onViewClicked'");
    target.mGesturelock = Utils.castView(view, R.id.gesturelock, "field 'mGesturelock'", GestureLockViewGroup.class);
    gestureLockView = view;
    // Attaching a click listener to the gesture view as well means its taps also reach the
    // activity's shared handler, with debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a second unbind fail fast instead of calling methods on null references
    // below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvState = null;
    target.mGesturelock = null;

    tvStateView.setOnClickListener(null);
    tvStateView = null;
    gestureLockView.setOnClickListener(null);
    gestureLockView = null;

    this.target = null;
  }
}
