/*
 * ButterKnife view binding for MeassageFragment. The constructor finds img_add, mag_Recycler and
 * ptrRefresh in the inflated view, writes them into the fragment's package-visible fields and
 * routes img_add clicks to onViewClicked. unbind nulls those fields and removes the click
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

import jsd.lib.ptrrefresh.PtrClassicFrameLayout;

public class MeassageFragment_ViewBinding<T extends MeassageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View imgAddView;

  @UiThread
  public MeassageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks img_add, and the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onViewClicked'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    imgAddView = view;
    // The debouncing listener drops a further click that arrives within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mMagRecycler = Utils.findRequiredViewAsType(source, R.id.mag_Recycler, "field 'mMagRecycler'", RecyclerView.class);
    target.mPtrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'mPtrRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgAdd = null;
    target.mMagRecycler = null;
    target.mPtrRefresh = null;

    imgAddView.setOnClickListener(null);
    imgAddView = null;

    this.target = null;
  }
}
