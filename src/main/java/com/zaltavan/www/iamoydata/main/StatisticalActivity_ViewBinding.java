/*
 * Binds StatisticalActivity's four menu layouts and the back image to a layout root. All five
 * forward clicks to onViewClicked through debouncing listeners. Each menu view is looked up once
 * and used both as the field and as the click target. unbind clears the four fields and all five
 * listeners, and a second call throws.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class StatisticalActivity_ViewBinding<T extends StatisticalActivity> implements Unbinder {
    protected T target;

    /**
     * Each click target is kept in its own field so unbind can remove its listener.
     */
    private View countryView;
    private View provinceView;
    private View specialView;
    private View cityView;
    private View backView;

    @UiThread
    public StatisticalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and cast into the field, and the same reference then gets the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_data_country, "field 'mTvDataCountry' and method 'onViewClicked'");
        target.mTvDataCountry = Utils.castView(view, R.id.tv_data_country, "field 'mTvDataCountry'", RelativeLayout.class);
        countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_data_province, "field 'mTvDataProvince' and method 'onViewClicked'");
        target.mTvDataProvince = Utils.castView(view, R.id.tv_data_province, "field 'mTvDataProvince'", RelativeLayout.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_data_special, "field 'mTvDataSpecial' and method 'onViewClicked'");
        target.mTvDataSpecial = Utils.castView(view, R.id.tv_data_special, "field 'mTvDataSpecial'", RelativeLayout.class);
        specialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_data_city, "field 'mTvDataCity' and method 'onViewClicked'");
        target.mTvDataCity = Utils.castView(view, R.id.tv_data_city, "field 'mTvDataCity'", RelativeLayout.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back image has no bound field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        backView = view;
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

        target.mTvDataCountry = null;
        target.mTvDataProvince = null;
        target.mTvDataSpecial = null;
        target.mTvDataCity = null;

        // Removing each listener drops the references from the views back to the activity.
        countryView.setOnClickListener(null);
        countryView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        specialView.setOnClickListener(null);
        specialView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Clearing the target makes a later unbind call throw.
        this.target = null;
    }
}
