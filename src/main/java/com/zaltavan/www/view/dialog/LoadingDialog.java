/*
 * Displays a centred busy indicator with one message line. The layout is inflated in the
 * constructor, and setMessage changes the text at any time afterwards. The back key cancels the
 * dialog, but a tap outside does not.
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
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 描述：加载对话框
 */

public class LoadingDialog extends Dialog {
    private Context context;
    private AVLoadingIndicatorView loadingView;
    private TextView messageView;


    public LoadingDialog(@NonNull Context context) {
        super(context,R.style.nomal_dialog_theme);
        this.context=context;
        initView();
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


    private void initView() {
        View contentView= View.inflate(context, R.layout.dialog_loading, null);
        this.loadingView=contentView.findViewById(R.id.avi);
        this.messageView=contentView.findViewById(R.id.tv_mesg);
        // This class does not override setContentView, so calling super here has the same effect
        // as the plain call.
        super.setContentView(contentView);
    }

    public void setMessage(String text){
        // messageView exists from construction, so the text can be set before or after show().
        this.messageView.setText(text);
    }
}
