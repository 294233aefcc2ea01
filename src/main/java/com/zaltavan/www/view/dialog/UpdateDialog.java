/*
 * Announces a new version in a centred dialog with a title and cancel and sure buttons, all
 * inflated and wired in the constructor. Cancel just closes it, while sure calls the
 * UpdateDialogListener and then closes it. The back key cancels the dialog, but an outside tap
 * does not.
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
 * 描述：发现新版本对话框
 */

public class UpdateDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView titleView;
    private UpdateDialogListener listener;//确认监听器
    public UpdateDialog(@NonNull Context context) {
        super(context,R.style.nomal_dialog_theme);
        this.context=context;
        // initView runs before onCreate, so titleView already exists for setTitle before show().
        initView();
    }
    private void initView() {
        View nomalView = View.inflate(context, R.layout.dialog_updata_item, null);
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
            case R.id.dialog_btn_sure://确认按钮
                if(listener!=null){
                    listener.onSure();
                    // dismiss runs only after onSure returns, and only when a listener is set;
                    // otherwise the dialog stays open.
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }


    public void setSureListener(UpdateDialogListener listener){
        // Only one listener is kept, and a later call replaces it.
        this.listener=listener;
    }
    public interface UpdateDialogListener{
        void onSure();
    }
}
