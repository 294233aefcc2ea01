/*
 * Binds HomeDetailsActivity's views for Butter Knife: it assigns the three fields and forwards
 * debounced clicks on img_serch to onViewClicked. unbind clears the fields and the listener and
 * refuses a second call.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class HomeDetailsActivity_ViewBinding<T extends HomeDetailsActivity> implements Unbinder {
    protected T target;

    private View viewImgSerch;

    @UiThread
    public HomeDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // img_serch is both the mImgSerch field and the click source.
        View view = Utils.findRequiredView(source, R.id.img_serch, "field 'mImgSerch' and method 'onViewClicked'");
        target.mImgSerch = Utils.castView(view, R.id.img_serch, "field 'mImgSerch'", ImageView.class);
        viewImgSerch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These views are fields only, with no click handler.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        target.mReHomeDetails = Utils.findRequiredViewAsType(source, R.id.re_home_details, "field 'mReHomeDetails'", RecyclerView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgSerch = null;
        target.mTextView = null;
        target.mReHomeDetails = null;

        // The listener is removed so the view no longer calls into the activity.
        viewImgSerch.setOnClickListener(null);
        viewImgSerch = null;


        this.target = null;
    }
}
