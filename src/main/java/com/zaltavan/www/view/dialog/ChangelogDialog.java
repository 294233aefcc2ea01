/*
 * Shows a centred dialog with a title, the app's current version name, and cancel and sure
 * buttons. The layout is inflated and wired in the constructor, so the setters can be called
 * before show(). Cancel closes the dialog, while the sure button calls the registered listener and
 * then closes it. showLatestVersion restyles the sure button as a grey "already latest" button,
 * and the static getVersionName reads the version name from the package manager.
 */
package com.zaltavan.www.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltavan.www.iamoydata.R;

/**
 * 描述：更新日志对话框
 */

public class ChangelogDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView sureButton;
    private ChangelogDialogListener listener;
    private TextView titleView;
    public ChangelogDialog(@NonNull Context context) {
        // Uses the same dialog theme as the other dialogs in this package.
        super(context,R.style.nomal_dialog_theme);
        this.context=context;
        // initView runs in the constructor, before onCreate, so titleView and sureButton exist as
        // soon as the object does.
        initView();

    }

    private void initView() {
        View nomalView = View.inflate(context, R.layout.dialog_updatainfo_item, null);
        titleView = nomalView.findViewById(R.id.dialog_title_name);
        TextView tvVersion = nomalView.findViewById(R.id.tv_version);
        TextView btnCancle = nomalView.findViewById(R.id.dialog_btn_cancle);
        sureButton = nomalView.findViewById(R.id.dialog_btn_sure);
        btnCancle.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        setContentView(nomalView);
        // The version label is filled once, at construction, and is not refreshed later.
        tvVersion.setText("当前本版 "+ getVersionName(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // The back key closes the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_cancle:
                dismiss();
                break;
            case R.id.dialog_btn_sure:
                // With no listener set, the sure button leaves the dialog open, because dismiss
                // only follows a listener call.
                if(listener!=null){
                    listener.onSure();
                    dismiss();
                }
                break;
        }
    }

    /**
     * 设置更新日志标题
     * @param title 更新日志标题
     */
    public void setTitleText(String title){
        titleView.setText(title);
    }
    /**
     * 已是最新版本
     */
    public void showLatestVersion(){
        sureButton.setBackgroundResource(R.drawable.shape_bg_hui);
        sureButton.setText("已是最新版本");
    }

    @Override
    public void setTitle(int titleId) {
        // Sends a string resource id to the layout's own title view instead of the window title.
        titleView.setText(titleId);
    }

    public void setSureListener(ChangelogDialogListener listener){
        this.listener=listener;
    }
    public interface ChangelogDialogListener{
        void onSure();
    }
    /**获取版本名**/
    public static String getVersionName(Context context){
        // If the package lookup throws, the trace is printed and this initial value is returned,
        // so the exception never reaches the caller.
        String versionName="";//版本号名字
        try {
            PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            versionName=pi.versionName;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
