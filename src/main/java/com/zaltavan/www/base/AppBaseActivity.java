/*
 * The context field is set before the parent onCreate runs. ButterKnife binding follows, then the
 * hooks initImmersionBar, initViews and initData in that order. A single loading dialog is created
 * lazily, reused by every showLoading call, and dismissed in onDestroy.
 */
package com.zaltavan.www.base;

import android.content.Context;
import android.os.Bundle;

import com.zaltavan.www.view.dialog.LoadingDialog;

import butterknife.ButterKnife;
import jsd.lib.base.BaseActivity;

/**
 * 应用界面基类：布局（getLayoutId 或 getContentLayout）加载后绑定视图，再调用 initViews、initData
 */
public abstract class AppBaseActivity extends BaseActivity {

    protected Context context;

    private LoadingDialog loadingDialog;

    /** 界面布局 */
    public int getLayoutId() {
        // Subclasses return their layout here; the value reaches the parent class through
        // getContentLayout.
        return 0;
    }

    @Override
    public int getContentLayout() {
        return getLayoutId();
    }

    /** 界面布局自带标题栏；没有的界面改为显示基础标题栏 */
    @Override
    public boolean isTitleHidden() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field is assigned before super.onCreate, so code the parent runs there can already
        // use it.
        context = this;
        super.onCreate(savedInstanceState);
        // Binding needs the layout that the parent's onCreate has just loaded.
        ButterKnife.bind(this);
        initImmersionBar();
        initViews();
        initData();
    }

    /** 状态栏设置 */
    public void initImmersionBar() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void showLoading() {
        showLoadingWithMessage("加载中...");
    }

    public void showLoadingWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        // The message updates every time, but show is skipped while the activity is finishing or
        // the dialog is already visible.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, so its window does not outlive the activity.
        hideLoading();
        super.onDestroy();
    }
}
