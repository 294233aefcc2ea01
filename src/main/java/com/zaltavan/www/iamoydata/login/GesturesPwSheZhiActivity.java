/*
 * Gesture-password setup screen. The pattern view's completion callback turns the list of cell
 * indices into a digit string in gesturePwd; the finished callback reads that string, rejects it
 * when it is shorter than four characters and otherwise uploads it with validatePassword. On
 * success the next screen depends on the "code" extra: "333" leads to gesture verification with
 * code "308", and anything else, including no extra, leads to login. The forgot-password link goes
 * straight to login.
 */
package com.zaltavan.www.iamoydata.login;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.SsPwDvaliData;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.FingerPrinterView;
import com.zaltavan.www.view.gesture.customView.PatternChangeListener;
import com.zaltavan.www.view.gesture.customView.PatternLockerView;
import com.zaltavan.www.view.gesture.util.GestureUtils;

import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

public class GesturesPwSheZhiActivity extends AppBaseActivity{
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.gesturelock)
    PatternLockerView mGesturelock;
    @BindView(R.id.tv_forgotPwd)
    TextView mTvForgotPwd;
    @BindView(R.id.fpv)
    FingerPrinterView mFpv;
    /**
     * Stays empty until a pattern completes, so a finished callback before that fails the
     * four-character check.
     */
    private String gesturePwd = "";
    private String code;

    @Override
    public boolean isTitleHidden() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.ac_set_gesture_pw;
    }
    @Override
    public void initViews() {
        GestureUtils.init(context);
        // Null when the activity is started without the extra; WelecomActivity passes "333".
        code = getIntent().getStringExtra("code");
        initState();
        initGestureListener() ;
        // The fingerprint view is kept invisible on this screen.
        mFpv.setVisibility(View.INVISIBLE);
    }


    /**设置手势绘制监听*/
    public void initGestureListener() {
        mGesturelock.setOnPatternChangedListener(new PatternChangeListener() {

            @Override
            public void onPatternStart(PatternLockerView view) {
            }

            @Override
            public void onPatternProgress(PatternLockerView view, List<Integer> pattern) {
            }
            /*绘制完成*/
            @Override
            public void onPatternFinished(PatternLockerView view) {
                // Length counts characters of the joined string: a pattern [0, 4, 8] becomes
                // "048", which has length 3 and is rejected.
                if (gesturePwd.length() < 4) {
                    ToastUtil.show(context, "最少连接4个点，请重新设置");
                } else {
                    onGestureConfirmed();

                }
            }
            @Override
            public void onPatternComplete(PatternLockerView view, List<Integer> pattern) {
                // Strips the brackets and separators from the list's text, so [0, 4, 8, 5] becomes
                // "0485".
                gesturePwd = pattern.toString().replace("]", "").replace("[", "").replace(", ", "");
            }

        });
    }
    private void onGestureConfirmed() {
        uploadGesturePwd();
    }

    private void gotoNextPage() {
        // Comparing from the literal side works when code is null.
        if ("333".equals(code)) {
            Intent intent = new Intent(context,GesturesPwYanZhengActivity.class);
            intent.putExtra("code", "308");
            startActivity(intent);
            finish();
        }else {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        }
    }


    private void initState() {
        // Only without a code extra does the label switch to the set-gesture prompt in white; with
        // a code it keeps the layout's text.
        if (code == null) {//记录手势密码
            mTvState.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvState.setText(R.string.set_gesture_pwd);
        }
    }
    @OnClick(R.id.tv_forgotPwd)
    public void onViewClicked() {
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*上传手势密码*/
    public void uploadGesturePwd() {
        // Uploads the gesturePwd string as it stands at call time.
        showLoading();
        ApiProvider.getService(context).validatePassword(new RequestCallback<SsPwDvaliData>() {
            @Override
            public void onResult(Result<SsPwDvaliData> result) {
                // On 200 the label changes and the user moves on; any other code shows the server
                // message and leaves the pattern view for another try.
                if (result.getCode() == 200) {
                    mTvState.setTextColor(ContextCompat.getColor(context, R.color.white));
                    ToastUtil.show(context, R.string.gesture_set_success);
                    mTvState.setText(R.string.please_input_gesture_pwd);
                    gotoNextPage();
                } else {
                    ToastUtil.show(context, result.getMsg());
                }
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
            @Override
            public void handleError(String msg, Exception e) {
                super.handleError(msg, e);
                hideLoading();
            }
        }, context, gesturePwd);
    }

}
