/*
 * Connects a RegistFragment to its inflated layout. The constructor finds each required view by id
 * and assigns all eight fragment fields. For the four clickable views (the get-code label, both
 * eye icons and the register button) it also keeps the view and attaches a debounced listener that
 * forwards to the fragment's onClick. unbind clears every field and listener in one pass and
 * throws IllegalStateException if called after the bindings are already cleared.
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

public class RegistFragment_ViewBinding<T extends RegistFragment> implements Unbinder {
    protected T target;

    /**
     * Only clickable views are kept here, so unbind can detach their listeners; the edit fields
     * need no such reference.
     */
    private View safeNumView;
    private View openRegistPwdView;
    private View openPwdView;
    private View registView;

    @UiThread
    public RegistFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not an EditText, so
        // a mismatched layout fails here rather than later in the fragment.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
        // Each clickable view is found once as a plain View and then cast into the field, so the
        // field and the listener refer to the same instance.
        safeNumView = Utils.findRequiredView(source, R.id.tv_SafeNum, "field 'tvSafeNum' and method 'onClick'");
        target.tvSafeNum = Utils.castView(safeNumView, R.id.tv_SafeNum, "field 'tvSafeNum'", TextView.class);
        // Debounced, so a quick double tap reaches onClick once; onClick then checks codeEnabled
        // before sending a request.
        safeNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.etSafeNum = Utils.findRequiredViewAsType(source, R.id.et_safeNum, "field 'etSafeNum'", EditText.class);
        target.etRegistPwd = Utils.findRequiredViewAsType(source, R.id.et_registPwd, "field 'etRegistPwd'", EditText.class);
        openRegistPwdView = Utils.findRequiredView(source, R.id.iv_openRegistPwd, "field 'ivOpenRegistPwd' and method 'onClick'");
        target.ivOpenRegistPwd = Utils.castView(openRegistPwdView, R.id.iv_openRegistPwd, "field 'ivOpenRegistPwd'", ImageView.class);
        openRegistPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.etPwdNum = Utils.findRequiredViewAsType(source, R.id.et_pwdNum, "field 'etPwdNum'", EditText.class);
        openPwdView = Utils.findRequiredView(source, R.id.iv_openPwd, "field 'ivOpenPwd' and method 'onClick'");
        target.ivOpenPwd = Utils.castView(openPwdView, R.id.iv_openPwd, "field 'ivOpenPwd'", ImageView.class);
        openPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        registView = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
        target.tvRegist = Utils.castView(registView, R.id.tv_regist, "field 'tvRegist'", TextView.class);
        registView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhoneNum = null;
        target.tvSafeNum = null;
        target.etSafeNum = null;
        target.etRegistPwd = null;
        target.ivOpenRegistPwd = null;
        target.etPwdNum = null;
        target.ivOpenPwd = null;
        target.tvRegist = null;
        // The anonymous listeners capture target, so removing them stops the views from holding on
        // to the fragment.
        safeNumView.setOnClickListener(null);
        safeNumView = null;
        openRegistPwdView.setOnClickListener(null);
        openRegistPwdView = null;
        openPwdView.setOnClickListener(null);
        openPwdView = null;
        registView.setOnClickListener(null);
        registView = null;

        // Cleared last, so a second call fails at the check above.
        this.target = null;
    }
}
