/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's fields. For the eye icon and the login button it also attaches click
 * listeners that forward to the fragment's onClick. unbind reverses all of this. The constructor
 * must run on the UI thread before the fragment touches its views, and unbind works once; a second
 * call throws IllegalStateException.
 */
package com.zaltavan.www.iamoydata.login.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners from the same views they were attached to.
     */
    private View openPwdView;
    private View loginView;

    @UiThread
    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
        target.etPwdNum = Utils.findRequiredViewAsType(source, R.id.et_safeNum, "field 'etPwdNum'", EditText.class);
        // findRequiredView throws if the id is absent from source; the quoted text names the field
        // and method in that error message.
        openPwdView = Utils.findRequiredView(source, R.id.iv_openPwd, "field 'ivOpenPwd' and method 'onClick'");
        target.ivOpenPwd = Utils.castView(openPwdView, R.id.iv_openPwd, "field 'ivOpenPwd'", ImageView.class);
        // The listener is debounced, so a rapid double tap reaches onClick once.
        openPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        loginView = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(loginView, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means a previous unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhoneNum = null;
        target.etPwdNum = null;
        target.ivOpenPwd = null;
        target.tvLogin = null;
        openPwdView.setOnClickListener(null);
        openPwdView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        // Cleared last, so any further unbind call fails at the check above.
        this.target = null;
    }
}
