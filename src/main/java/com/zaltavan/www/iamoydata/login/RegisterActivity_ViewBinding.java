package com.zaltavan.www.iamoydata.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

/**
 * Connects a RegisterActivity to its inflated layout: the constructor finds each view by id,
 * assigns it to the matching field and routes clicks on six views to onViewClicked. unbind
 * reverses this by clearing the fields and detaching the listeners, and it must be called at most
 * once because a second call throws.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already cleared.
   */
  protected T target;

  /**
   * These six references are kept only so that unbind can remove the click listeners it attached.
   */
  private View butLoginView;

  private View tvGetcodeView;

  private View imgDeleUserView;

  private View imgDelePswView;

  private View imgDelePswNewView;

  private View tvUserProtocolView;

  /**
   * Must run on the UI thread. Each required lookup throws if its id is absent from source, and
   * the description string names the field or method that is missing.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These five fields only need a typed lookup because no click handler is attached to them.
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    target.mEtPswNew = Utils.findRequiredViewAsType(source, R.id.et_psw_new, "field 'mEtPswNew'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", AppCompatCheckBox.class);
    // One view fills a field and also gets a click listener, so it is looked up once and then cast
    // to the field type.
    view = Utils.findRequiredView(source, R.id.but_login, "field 'mButLogin' and method 'onViewClicked'");
    target.mButLogin = Utils.castView(view, R.id.but_login, "field 'mButLogin'", Button.class);
    butLoginView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap triggers only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view gets no field, only the shared click handler, so it is kept solely for the later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.img_dele_user, "method 'onViewClicked'");
    imgDeleUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dele_psw, "method 'onViewClicked'");
    imgDelePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dele_psw_new, "method 'onViewClicked'");
    imgDelePswNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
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
    // Copies the field to a local before the null check; a cleared binding throws instead of
    // failing on the field writes below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUser = null;
    target.mEtCode = null;
    target.mEtPsw = null;
    target.mEtPswNew = null;
    target.mCheckBox = null;
    target.mButLogin = null;
    target.mTvGetcode = null;

    // Removing each listener before dropping its reference stops a later click from reaching an
    // activity that has been unbound.
    butLoginView.setOnClickListener(null);
    butLoginView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    imgDeleUserView.setOnClickListener(null);
    imgDeleUserView = null;
    imgDelePswView.setOnClickListener(null);
    imgDelePswView = null;
    imgDelePswNewView.setOnClickListener(null);
    imgDelePswNewView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;

    // Clearing target last makes any further unbind call hit the IllegalStateException above.
    this.target = null;
  }
}
