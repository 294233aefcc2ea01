/*
 * Collects a suggestion, plus an email and phone sent exactly as typed, and submits them to the
 * server. The confirm button submits only when the suggestion has text besides whitespace;
 * otherwise a prompt toast appears. On reply, code 200 closes the screen and 308 opens the
 * gesture-password verification screen. Every reply's message is shown. The status bar uses a dark
 * font and is released on destroy.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.Verificode;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.util.ToastUtil;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * 功能描述：建议
 */
public class SuggestionActivity extends AppBaseActivity {

    @BindView(R.id.img_serch)
    ImageView mImgSerch;
    @BindView(R.id.tv_suggestion)
    EditText mTvSuggestion;
    @BindView(R.id.tv_email)
    EditText mTvEmail;
    @BindView(R.id.tv_phone)
    EditText mTvPhone;
    @BindView(R.id.but_confirm)
    Button mButConfirm;

    private ImmersionBar immersionBar;

    @Override
    public int getLayoutId() {
        return R.layout.ac_suggestion;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onContentReady() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        //设置共同沉浸式样式
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //必须调用该方法，防止内存泄漏不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @OnClick({R.id.img_serch, R.id.but_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                finish();
                break;
            case R.id.but_confirm:
                // The trim is used only for this check; the text is sent untrimmed, so a
                // suggestion with leading spaces goes out with them.
                if (!mTvSuggestion.getText().toString().trim().isEmpty()) {
                    submitSuggestion();
                } else {
                    ToastUtil.show(context,"请输入您的建议");
                }
                break;
        }
    }

    /**
     * Shows the loading view, then sends the three inputs as raw strings. The loading view is
     * hidden only in handleError.
     */
    private void submitSuggestion() {
        showLoading();
        ApiProvider.getService(context).submitFeedback(new RequestCallback<Verificode>() {
            @Override
            public void onResult(Result<Verificode> result) {
                if (result.getCode() == 200) {
                    finish();
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", result.getCode()+"");
                    startActivity(intent);
                }
                // Runs for every reply, including 200 after finish and codes that neither close
                // nor redirect.
                ToastUtil.show(context, result.getMsg());
            }

            @Override
            public void handleError(String message, Exception e) {
                super.handleError(message, e);
                hideLoading();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "提交失败，请重试!");
            }
        }, context, mTvSuggestion.getText().toString(), mTvEmail.getText().toString(), mTvPhone.getText().toString());

    }


}
