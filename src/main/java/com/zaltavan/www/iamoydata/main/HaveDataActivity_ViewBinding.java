/*
 * Binds HaveDataActivity's views for Butter Knife. The constructor looks up required views by id,
 * assigns the two fields, and attaches debouncing listeners that forward clicks on three views to
 * onViewClicked. unbind undoes all of this and refuses a second call.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class HaveDataActivity_ViewBinding<T extends HaveDataActivity> implements Unbinder {
    protected T target;

    private View viewImgSerch;
    private View viewTvSelect;
    private View viewTvSelectText;

    @UiThread
    public HaveDataActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHaveDataRecycler = Utils.findRequiredViewAsType(source, R.id.have_data_Recycler, "field 'mHaveDataRecycler'", RecyclerView.class);
        // tv_select is both the mTvSelect field and a click source, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        viewTvSelect = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, then forwards to the
        // activity's switch on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
        viewImgSerch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // tv_select_text has no field; it is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_select_text, "method 'onViewClicked'");

        viewTvSelectText = view;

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
        // target is nulled at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHaveDataRecycler = null;
        target.mTvSelect = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the activity.
        viewTvSelect.setOnClickListener(null);
        viewTvSelect = null;
        viewImgSerch.setOnClickListener(null);
        viewImgSerch = null;
        viewTvSelectText.setOnClickListener(null);
        viewTvSelectText = null;


        this.target = null;
    }
}
