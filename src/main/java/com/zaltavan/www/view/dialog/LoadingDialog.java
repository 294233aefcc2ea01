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


    /**
     * The layout is inflated here, so setMessage can be called before show().
     */
    public LoadingDialog(@NonNull Context context) {
        super(context,R.style.nomal_dialog_theme);
        this.context=context;
        initView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // The back key cancels it, but a touch outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
    }


    /**
     * The local variable loadingView is the inflated root. The field with the same name holds the
     * indicator, which is why the field uses the this. prefix.
     */
    private void initView() {
        View loadingView= View.inflate(context, R.layout.dialog_loading, null);
        this.loadingView=loadingView.findViewById(R.id.avi);
        this.messageView=loadingView.findViewById(R.id.tv_mesg);
        super.setContentView(loadingView);
    }

    public void setMessage(String text){
        this.messageView.setText(text);
    }
}
