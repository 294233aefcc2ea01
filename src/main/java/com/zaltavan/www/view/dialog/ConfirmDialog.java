/*
 * Presents a centred yes/no confirmation dialog whose title the caller sets. The view is inflated
 * and both buttons are wired in the constructor. Cancel closes it directly, while the sure button
 * hands control to the OnNormalSureListener and then closes it. The back key can close it, but a
 * tap outside cannot.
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
import android.widget.TextView;

import com.zaltavan.www.iamoydata.R;

/**
 * 描述：普通用户确认对话框
 */

public class ConfirmDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView titleView;//提示标题
    private OnNormalSureListener listener;
    public ConfirmDialog(@NonNull Context context) {
        super(context,R.style.nomal_dialog_theme);
        this.context = context;
        // Building the view here lets setTitleText and setTitle work before show() is called.
        initView();
    }
    private void initView() {
        View nomalView = View.inflate(context, R.layout.dialog_nomal_item, null);
        titleView = nomalView.findViewById(R.id.dialog_title_name);
        TextView btnCancle = nomalView.findViewById(R.id.dialog_btn_cancle);
        TextView btnSure = nomalView.findViewById(R.id.dialog_btn_sure);
        btnCancle.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        setContentView(nomalView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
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
                // Without a listener, the sure button does nothing and the dialog stays open.
                if(listener!=null){
                    listener.onSure();
                    dismiss();
                }
                break;
        }
    }

    /**
     * 设置标题
     * @param title 标题内容
     */
    public void setTitleText(String title){
        titleView.setText(title);
    }
    @Override
    public void setTitle(int titleId) {
        // A resource id goes to titleView, not to the window title that Dialog.setTitle would set.
        titleView.setText(titleId);
    }

    /**
     * 为确认按钮设置监听器
     * @param listener 监听器
     */
    public void setSureListener(OnNormalSureListener listener){
        // Only the last listener is kept, and passing null makes the sure button do nothing.
        this.listener=listener;
    }
    public interface OnNormalSureListener{
        void onSure();
    }

}
