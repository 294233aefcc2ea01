/*
 * Wraps a GADownloadingView in a centred dialog that neither the back key nor an outside tap can
 * cancel, so only code can close it. startDownloading resets and starts the animation, sets the
 * progress to zero and shows the dialog. setProgress then feeds in values, and stopDownloading
 * ends the animation without dismissing the dialog.
 */
package com.zaltavan.www.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.GADownloadingView;

/**
 * 描述：下载进度对话框
 */

public class ProgressDialog extends Dialog{
    private Context context;
    private GADownloadingView downloadingView;

    public ProgressDialog(@NonNull Context context) {
        super(context,R.style.nomal_dialog_theme);
        this.context=context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // Because the dialog is not cancelable, the caller must dismiss it when the download ends
        // or fails.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
    }
    private void initView() {
        View contentView =View.inflate(context,R.layout.dialog_downloading,null);
        downloadingView = contentView.findViewById(R.id.ga_downloading);
        setContentView(contentView);
    }

    /**
     * 停止下载
     */
    public void stopDownloading(){
        downloadingView.stopAnimation();
    }
    /**
     * 设置进度
     * @param progress 进度
     */
    public void setProgress(int progress){
        // The value is passed straight to the view, so its valid range is whatever
        // GADownloadingView accepts.
        downloadingView.updateProgress(progress);
    }
    /**
     * 开始下载
     */
    public void startDownloading(){
        // Runs reset, then play, then progress zero, then show, so a reused dialog does not open
        // showing the previous download's progress value.
        downloadingView.resetAnimation();
        downloadingView.playAnimation();
        downloadingView.updateProgress(0);
        this.show();
    }
}
