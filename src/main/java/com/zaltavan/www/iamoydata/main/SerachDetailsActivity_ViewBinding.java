/*
 * Binds SerachDetailsActivity's RecyclerView field and its back-button click to a layout root. The
 * constructor fails if a required view is missing. unbind clears the field and the listener, and a
 * second call throws.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class SerachDetailsActivity_ViewBinding<T extends SerachDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View backView;

    @UiThread
    public SerachDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mReSwitch = Utils.findRequiredViewAsType(source, R.id.re_switch, "field 'mReSwitch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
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
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReSwitch = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
