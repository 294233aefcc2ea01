/*
 * Shows help text in a centred dialog with two text fields and no buttons. setTitleText and
 * setTitle fill one field, and setNameText fills the other. The back key or a tap outside closes
 * it.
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
 * 描述：说明-》帮助说明对话框
 */

public class ExplainDialog extends Dialog {
    private Context context;
    private TextView titleNameView;
    private TextView titleView;
    public ExplainDialog(@NonNull Context context) {
        super(context,R.style.nomal_dialog_theme);
        this.context=context;
        initView();

    }

    private void initView() {
        View nomalView = View.inflate(context, R.layout.dialog_expla_item, null);
        titleNameView=nomalView.findViewById(R.id.dialog_title_name);
        // setTitleText and setTitle write to the dialog_title view, and setNameText writes to
        // dialog_title_name.
        titleView = nomalView.findViewById(R.id.dialog_title);
        setContentView(nomalView);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        // Unlike the confirm, update and changelog dialogs, a touch outside the window cancels
        // this one, which has no close button.
        setCanceledOnTouchOutside(true);

        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
    }

    public void setTitleText(String title){
        titleView.setText(title);
    }
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }
    public void setNameText(String name){
        titleNameView.setText(name);
    }
}
