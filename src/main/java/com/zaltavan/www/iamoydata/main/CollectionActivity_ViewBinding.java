/*
 * Binds CollectionActivity's back icon, search box and RecyclerView fields from the root view.
 * Clicks on the back icon and the search button are routed to onViewClicked. The search button has
 * no field in the activity, so only this class keeps it, for unbind to remove its listener. unbind
 * clears the three fields and both listeners, and throws if called a second time.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.www.iamoydata.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewTvSerachColl;

  @UiThread
  public CollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSetch = Utils.findRequiredViewAsType(source, R.id.et_setch, "field 'mEtSetch'", EditText.class);
    target.mRecyCollection = Utils.findRequiredViewAsType(source, R.id.recy_collection, "field 'mRecyCollection'", RecyclerView.class);
    // Looked up only for its click; the description names no field because the activity has none
    // for this view.
    view = Utils.findRequiredView(source, R.id.tv_serach_coll, "method 'onViewClicked'");
    viewTvSerachColl = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mEtSetch = null;
    target.mRecyCollection = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSerachColl.setOnClickListener(null);
    viewTvSerachColl = null;

    this.target = null;
  }
}
