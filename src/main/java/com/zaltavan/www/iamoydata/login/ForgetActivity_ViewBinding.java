/*
 * Finds each of ForgetActivity's bound views in the source view by id, casts it to the field's
 * type and stores it in that field. The back image, the get-code button and the submit button all
 * get debouncing click listeners that call the same onViewClicked, which switches on the view id.
 * Those three views are also kept in fields so that unbind, after nulling every target field, can
 * remove their listeners. Calling unbind on an already cleared binding throws
 * IllegalStateException.
 */
package com.zaltavan.www.iamoydata.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the same goes for the two fields below.
   */
  private View imgSearchView;

  private View getCodeView;

  private View loginView;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One holder is reused for each clickable view before it is stored in its own field.
    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    // The description string names both the field and the click method, so a missing id reports
    // what needed the view.
    view = Utils.findRequiredView(source, R.id.img_serch, "field 'mImgSerch' and method 'onViewClicked'");
    target.mImgSerch = Utils.castView(view, R.id.img_serch, "field 'mImgSerch'", ImageView.class);
    imgSearchView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked's switch on getId picks the action.
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'mTvPsw'", EditText.class);
    target.mTvPswNew = Utils.findRequiredViewAsType(source, R.id.tv_psw_new, "field 'mTvPswNew'", EditText.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mCarPhoneNum = Utils.findRequiredViewAsType(source, R.id.car_phone_num, "field 'mCarPhoneNum'", CardView.class);
    view = Utils.findRequiredView(source, R.id.but_login, "field 'mButLogin' and method 'onViewClicked'");
    target.mButLogin = Utils.castView(view, R.id.but_login, "field 'mButLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled before the listeners are removed.
    target.mTextTitle = null;
    target.mImgSerch = null;
    target.mTvPhone = null;
    target.mTvCode = null;
    target.mTvGetcode = null;
    target.mTvPsw = null;
    target.mTvPswNew = null;
    target.mTvPhoneNum = null;
    target.mCarPhoneNum = null;
    target.mButLogin = null;

    // Removing each listener drops the anonymous listener's reference to the target.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
