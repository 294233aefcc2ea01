/*
 * Unlocks the app with a gesture pattern, and also with a fingerprint when the launching intent
 * carries code "308". initViews reads that code, sets the prompt and wires the pattern listener.
 * Each finished pattern is sent to the server through verifyGesturePassword. A server success or a
 * matched fingerprint both end in gotoMain, which opens MainActivity and closes this screen. The
 * fingerprint session is kept in a field so that onPause and onDestroy can cancel it.
 */
package com.zaltavan.www.iamoydata.login;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.SsPwDvaliData;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.MainActivity;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.FingerPrinterView;
import com.zaltavan.www.view.gesture.util.GestureUtils;
import com.zaltavan.www.view.gesture.customView.PatternChangeListener;
import com.zaltavan.www.view.gesture.customView.PatternLockerView;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * 手势密码验证
 */

public class GesturesPwYanZhengActivity extends AppBaseActivity {

    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.gesturelock)
    PatternLockerView mGesturelock;
    @BindView(R.id.tv_forgotPwd)
    TextView mTvForgotPwd;
    @BindView(R.id.fpv)
    FingerPrinterView mFpv;

    /**
     * Digits of the last completed pattern, written by onPatternComplete and sent by
     * verifyGesturePassword; it stays empty until a pattern completes.
     */
    private String gesturePassword = "";   //第一次性手势密码
    private FingerprintIdentify fingerPrintIdentify;
    /**
     * The "code" extra from the launching intent; it is null when the screen starts without it,
     * and that is the only case in which initState changes the prompt.
     */
    private String code;

    @Override
    public int getContentLayout() {
        return R.layout.ac_set_gesture_pw;
    }

    @Override
    public boolean isTitleHidden() {
        return true;
    }

    @Override
    public void initViews() {
        GestureUtils.init(context);
        code = getIntent().getStringExtra("code");
        initState();
        setGestureListener();
        // Only "308" turns on fingerprint unlock; "388", null or any other value leaves just the
        // pattern lock, with the fingerprint view hidden.
        if ("308".equals(code)) {
            mFpv.setVisibility(View.VISIBLE);
            startFingerprintVerify();
        } else {
            mFpv.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.tv_forgotPwd)
    public void onViewClicked() {
        // A forgotten pattern falls back to password login; finish removes this screen so that
        // back does not return to it.
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    public void setGestureListener() {
        mGesturelock.setOnPatternChangedListener(new PatternChangeListener() {
            @Override
            public void onPatternStart(PatternLockerView view) {

            }

            @Override
            public void onPatternProgress(PatternLockerView view, List<Integer> hitIndexList) {
            }

            @Override
            public void onPatternComplete(PatternLockerView view, List<Integer> hitIndexList) {
                //去除int类型List转string中的逗号
                gesturePassword = hitIndexList.toString().replace("]", "").replace("[", "").replace(", ", "");
            }

            @Override
            public void onPatternFinished(PatternLockerView view) {
                // Verification starts from the finished callback, so it sends the string that the
                // complete callback stored for the same pattern.
                GesturesPwYanZhengActivity.this.onPatternFinished();
            }

        });
    }

    private void onPatternFinished() {
        verifyGesturePassword();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the fingerprint session while the screen is paused; nothing restarts it on resume,
        // because only initViews starts a session.
        if (fingerPrintIdentify != null) {
            fingerPrintIdentify.cancelIdentify();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when code was not "308", because the identifier is created only in
        // startFingerprintVerify.
        if (fingerPrintIdentify != null) {
            fingerPrintIdentify.cancelIdentify();
        }

    }

    private void gotoMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    private void initState() {
        // The prompt is set only when no code was passed; otherwise the layout's own text stays.
        if (code == null) {
            mTvState.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvState.setText(R.string.please_input_gesture_pwd);
        }
    }


    public void startFingerprintVerify() {
        fingerPrintIdentify = new FingerprintIdentify(this);
        // Needs both usable hardware and at least one enrolled fingerprint; otherwise the
        // fingerprint view is hidden and only the pattern works.
        boolean isFingerprintIdentifySupport = fingerPrintIdentify.isHardwareEnable() && fingerPrintIdentify.isRegisteredFingerprint();
        if (isFingerprintIdentifySupport) {
            // Allows up to 5 attempts, and each mismatch reports the remaining count through
            // onNotMatch.
            fingerPrintIdentify.startIdentify(5, new BaseFingerprint.FingerprintIdentifyListener() {
                @Override
                public void onFailed(boolean isDeviceLocked) {
                    // A failure shows a message only when the device is locked out; other failures
                    // stay silent, and the pattern lock remains usable.
                    if (isDeviceLocked) {
                        Toast.makeText(context, "\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u4f7f\u7528\u624b\u52bf\u5bc6\u7801", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSucceed() {
                    gotoMain();
                }

                @Override
                public void onNotMatch(int availableTimes) {
                    Toast.makeText(context, "\u6307\u7eb9\u4e0d\u5339\u914d\uff0c\u5269\u4f59 " + availableTimes + " \u6b21\u673a\u4f1a", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onStartFailedByDeviceLocked() {
                }

            });
        } else {
            mFpv.setVisibility(View.INVISIBLE);
        }
    }

    public void verifyGesturePassword() {
        showLoading();
        ApiProvider.getService(context).validatePassword(new RequestCallback<SsPwDvaliData>() {
            @Override
            public void onResult(Result<SsPwDvaliData> result) {
                // Code 200 accepts the pattern; any other code shows the server's message and
                // leaves the screen open for another try.
                if (result.getCode() == 200) {
                    mTvState.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mTvState.setText(R.string.gesture_pwd_success);
                    gotoMain();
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
        }, context, gesturePassword);
    }
}
