/*
 * Wires the views of a DetailsIndicatorsActivity layout into its fields and sends clicks on four
 * of them to the activity's onViewClicked, in the ButterKnife binder pattern. The constructor
 * looks up each view in the source view and casts it to the field's type. For each clickable view
 * it also keeps the view in a private field of this binding. unbind later uses those kept views to
 * drop the listeners and clears every target field, so it runs once, after the constructor.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class DetailsIndicatorsActivity_ViewBinding<T extends DetailsIndicatorsActivity> implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects a second
     * call.
     */
    protected T target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View viewImgSerch;
    private View viewLlLead;
    private View viewLlNotice;
    private View viewLlActivit;

    @UiThread
    public DetailsIndicatorsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the quoted field if the id is not in
        // the layout, so a layout change shows up at bind time rather than as a later null.
        target.mRecyDetails = Utils.findRequiredViewAsType(source, R.id.recy_details, "field 'mRecyDetails'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_lead, "field 'mLlLead' and method 'onViewClicked'");
        target.mLlLead = Utils.castView(view, R.id.ll_lead, "field 'mLlLead'", LinearLayout.class);
        viewLlLead = view;
        // Debouncing listeners ignore a click that arrives before the previous one is handled, so
        // a rapid double tap calls onViewClicked once. All four clickable views share that
        // handler, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
        target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
        viewLlNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activit, "field 'mLlActivit' and method 'onViewClicked'");
        target.mLlActivit = Utils.castView(view, R.id.ll_activit, "field 'mLlActivit'", LinearLayout.class);
        viewLlActivit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.Tv_title_head, "field 'mTvTitleHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_serch, "field 'mImgSerch' and method 'onViewClicked'");
        target.mImgSerch = Utils.castView(view, R.id.img_serch, "field 'mImgSerch'", ImageView.class);
        viewImgSerch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvLead = Utils.findRequiredViewAsType(source, R.id.tv_lead, "field 'mTvLead'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mTvActivit = Utils.findRequiredViewAsType(source, R.id.tv_activit, "field 'mTvActivit'", TextView.class);
        // mView and mView2 are bound as plain View, with no cast and no listener.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    }

    //解绑ButterKnife
    @CallSuper
    @Override
    public void unbind() {
        DetailsIndicatorsActivity target = this.target;
        // A second unbind finds target null and throws instead of touching detached views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyDetails = null;
        target.mLlLead = null;
        target.mLlNotice = null;
        target.mLlActivit = null;
        target.mTvTitleHead = null;
        target.mImgSerch = null;
        target.mTvLead = null;
        target.mTvNotice = null;
        target.mTvActivit = null;
        target.mView = null;
        target.mView2 = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the activity.
        viewLlLead.setOnClickListener(null);
        viewLlLead = null;
        viewLlNotice.setOnClickListener(null);
        viewLlNotice = null;
        viewLlActivit.setOnClickListener(null);
        viewLlActivit = null;
        viewImgSerch.setOnClickListener(null);
        viewImgSerch = null;

        this.target = null;
    }
}
