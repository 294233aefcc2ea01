/*
 * Inflates getLayoutId's layout in onCreateView and binds ButterKnife to it. onViewCreated then
 * runs initViews and afterViewInit. The host activity, captured in onAttach, serves as context for
 * the lazily created loading dialog. onDestroyView dismisses that dialog and unbinds the views.
 */
package com.zaltavan.www.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltavan.www.view.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 应用碎片基类：加载 getLayoutId 的布局并绑定视图，再调用 initViews、afterViewInit
 */
public abstract class AppBaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    /** 视图初始化之后，例如状态栏 */
    public void afterViewInit() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields hold the host activity rather than the Context argument, so they are null
        // before onAttach.
        this.activity = getActivity();
        this.context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views, because the fragment
        // can outlive its view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        afterViewInit();
    }

    public void showLoading() {
        showLoadingWithMessage("加载中...");
    }

    public void showLoadingWithMessage(String message) {
        if (loadingDialog == null) {
            // The dialog uses the activity context captured in onAttach, so showing loading
            // requires the fragment to be attached.
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(message);
        // Only isShowing is checked here, so repeated calls just change the message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away and before the bindings are cleared.
        hideLoading();
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
