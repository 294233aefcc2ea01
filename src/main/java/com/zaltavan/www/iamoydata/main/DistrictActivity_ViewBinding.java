/*
 * Binds the DistrictActivity layout: it fills three view fields and routes clicks on tv_select,
 * img_serch and tv_change to the activity's onViewClicked through debouncing listeners. img_serch
 * and tv_change get a listener but no field, so the activity reaches them only through the view
 * handed to onViewClicked. unbind reverses the constructor and may run only once.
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

public class DistrictActivity_ViewBinding<T extends DistrictActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listeners; for img_serch and tv_change these are the only
     * references kept.
     */
    private View viewImgSerch;
    private View viewTvSelect;
    private View viewTvChange;

    @UiThread
    public DistrictActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mReSecondDetails = Utils.findRequiredViewAsType(source, R.id.re_second_details, "field 'mReSecondDetails'", RecyclerView.class);
        target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.Tv_title_head, "field 'mTvTitleHead'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        viewTvSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names only the method because no field receives this view; a missing id
        // still fails the bind.
        view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
        viewImgSerch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //点击切换
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
        viewTvChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    //解绑ButterKnife
    @CallSuper
    @Override
    public void unbind() {
        DistrictActivity target = this.target;
        // Throws on a second call, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mReSecondDetails = null;
        target.mTvTitleHead = null;
        target.mTvSelect = null;

        // Detaching the listeners releases the activity captured by each anonymous listener.
        viewTvSelect.setOnClickListener(null);
        viewTvSelect = null;
        viewImgSerch.setOnClickListener(null);
        viewImgSerch = null;
        viewTvChange.setOnClickListener(null);
        viewTvChange = null;

        this.target = null;
    }
}
