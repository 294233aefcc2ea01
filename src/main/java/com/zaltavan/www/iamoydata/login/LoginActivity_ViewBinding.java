/*
 * Connects LoginActivity's eight view fields to the inflated layout and sends taps on five of them
 * to the single onViewClicked(View), which tells them apart by id. Each clickable view is also
 * kept in its own field, so that unbind can detach its listener before clearing the activity's
 * references.
 */
package com.zaltavan.www.iamoydata.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

/**
 * One field per clickable view; the two input fields and the container are bound without
 * listeners, so they need no field here.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewDeleUser;

  private View viewDelePsw;

  private View viewLogin;

  private View viewRegister;

  private View viewForget;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the id is missing or of another
    // type, so the layout must contain every bound view.
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_dele_user, "field 'mImgDeleUser' and method 'onViewClicked'");
    target.mImgDeleUser = Utils.castView(view, R.id.img_dele_user, "field 'mImgDeleUser'", ImageView.class);
    viewDeleUser = view;
    // The debounced listener passes the tapped view itself, so the switch on getId in
    // onViewClicked picks the action; repeat taps that arrive before the first one is handled are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_dele_psw, "field 'mImgDelePsw' and method 'onViewClicked'");
    target.mImgDelePsw = Utils.castView(view, R.id.img_dele_psw, "field 'mImgDelePsw'", ImageView.class);
    viewDelePsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_login, "field 'mButLogin' and method 'onViewClicked'");
    target.mButLogin = Utils.castView(view, R.id.but_login, "field 'mButLogin'", Button.class);
    viewLogin = view;
    // Same pattern for the login button, whose handler reads the device identifier and starts
    // submitLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearLogin = Utils.findRequiredViewAsType(source, R.id.linear_login, "field 'mLinearLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    viewForget = view;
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUser = null;
    target.mImgDeleUser = null;
    target.mEtPsw = null;
    target.mImgDelePsw = null;
    target.mButLogin = null;
    target.mLinearLogin = null;
    target.mTvRegister = null;
    target.mTvForget = null;

    // Listeners are removed so that the views no longer reach the activity through the captured
    // target.
    viewDeleUser.setOnClickListener(null);
    viewDeleUser = null;
    viewDelePsw.setOnClickListener(null);
    viewDelePsw = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForget.setOnClickListener(null);
    viewForget = null;

    this.target = null;
  }
}
