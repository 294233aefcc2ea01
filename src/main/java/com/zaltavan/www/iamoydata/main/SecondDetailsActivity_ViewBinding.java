/*
 * Binds SecondDetailsActivity's annotated views and clicks to a layout root. The constructor looks
 * up each required view and assigns it to the activity's field. The date label and the image view
 * both forward clicks to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class SecondDetailsActivity_ViewBinding<T extends SecondDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View searchView;
    private View selectView;

    @UiThread
    public SecondDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.Tv_title_head, "field 'mTvTitleHead'", TextView.class);
        // tv_select is both a bound field and a click target, so it is looked up once, cast into
        // the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMViewPage = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mMViewPage'", ViewPager.class);
        target.mMTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mMTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.img_serch, "method 'onViewClicked'");
        searchView = view;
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
        // A null target means unbind already ran; this throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitleHead = null;
        target.mTvSelect = null;
        target.mMViewPage = null;
        target.mMTabLayout = null;

        // Removing the listeners drops the references from the views back to the activity.
        selectView.setOnClickListener(null);
        selectView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
