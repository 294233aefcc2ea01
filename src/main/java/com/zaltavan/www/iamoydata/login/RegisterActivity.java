/*
 * Drives a sign-up screen that collects an account, an SMS-style verification code, a password
 * typed twice and agreement to a user agreement, then submits them to a remote service. The "get
 * code" view sends the account to the verification endpoint and, on success, locks itself for a
 * sixty-second countdown. The register button runs a chain of field checks that stops at the first
 * failure with a toast, and only a fully valid form reaches the register call. A successful
 * register stores the returned openId in preferences and moves on to the gesture-password setup
 * screen. The four String fields carry input from the click handlers into the request methods.
 */
package com.zaltavan.www.iamoydata.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.bean.Verificode;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.IntroduceActivity;
import com.zaltavan.www.util.ToastUtil;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.PreferenceUtil;

public class RegisterActivity extends AppBaseActivity {


    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.et_psw_new)
    EditText mEtPswNew;
    @BindView(R.id.checkBox)
    AppCompatCheckBox mCheckBox;
    @BindView(R.id.but_login)
    Button mButLogin;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    /**
     * Snapshots of the form taken by the click handlers; the request methods read these fields
     * rather than the EditTexts, so a request must follow the handler that fills its values.
     */
    private String userName;
    private String verifyCode;
    private String password;
    private String confirmPassword;
    @Override
    public int getContentLayout() {
        return R.layout.ac_register;
    }

    @Override
    public boolean isTitleHidden() {
        return false;
    }


    @Override
    public void initViews() {
    }

    /**
     * One handler serves all six views and branches on the clicked view id; ids not listed in the
     * switch fall to the default branch and do nothing.
     */
    @OnClick({R.id.tv_getcode, R.id.img_dele_user, R.id.tv_user_protocol, R.id.img_dele_psw, R.id.img_dele_psw_new, R.id.but_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_dele_user:
                mEtUser.setText("");
                break;
            case R.id.img_dele_psw:
                mEtPsw.setText("");
                break;
            case R.id.img_dele_psw_new:
                mEtPswNew.setText("");
                break;
            case R.id.tv_getcode:
                // The empty check runs on the raw text while the stored account is trimmed, so an
                // account of only spaces still passes and is sent as an empty string.
                if (!mEtUser.getText().toString().isEmpty()) {
                    userName = mEtUser.getText().toString().trim();
                    requestVerifyCode();
                } else {
                    ToastUtil.show(context, "请输入登录帐号");
                }
                break;
            case R.id.but_login:
                attemptRegister();
                break;
            case R.id.tv_user_protocol:
                // Opens the introduce screen with a "title" extra naming the user service
                // agreement, the screen that displays the agreement text.
                Intent intent = new Intent();
                intent.setClass(this, IntroduceActivity.class);
                intent.putExtra("title", "用户服务协议");
                startActivity(intent);
                break;
            default:
                break;
        }


    }


    /**
     * Checks run in a fixed order (account, code, password, confirmation, agreement box, then
     * password equality), and only the first failing check shows its toast. Each value is tested
     * after trimming but stored as typed, so " abc " passes and is kept with its spaces.
     */
    private void attemptRegister() {
        if (mEtUser.getText().toString().trim().isEmpty()) {
            ToastUtil.show(context, "请输入注册帐号");
        } else {
            userName = mEtUser.getText().toString();
            if (mEtCode.getText().toString().trim().isEmpty()) {
                ToastUtil.show(context, "请输入验证码");
            } else {
                verifyCode = mEtCode.getText().toString();
                if (mEtPsw.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请输入密码");
                } else {
                    password = mEtPsw.getText().toString();
                    if (mEtPswNew.getText().toString().trim().isEmpty()) {
                        ToastUtil.show(context, "请输入确认密码");
                    } else {
                        confirmPassword = mEtPswNew.getText().toString();
                        if (mCheckBox.isChecked()) {
                            // Compares the untrimmed texts exactly, so "abc" and "abc " count as
                            // different passwords.
                            if (password.equals(confirmPassword)) {
                                submitRegister();
                            } else {
                                ToastUtil.show(context, "两次输入密码不一样，请重新输入");
                            }
                        } else {
                            ToastUtil.show(context, "请同意用户协议");
                        }
                    }
                }
            }
        }

    }

    // 注册
    private void submitRegister() {
        // Shows the loading state before the call; among the callbacks below, hideLoading appears
        // only in the handleError override.
        showLoading();
        ApiProvider.getService(context)
                .register(new RequestCallback<User>() {
                    @Override
                    public void onResult(Result<User> result) {
                        // Code 200 is the only success case: the openId from the returned User is
                        // saved under the "openId" key of the login-info preferences before the
                        // screen is replaced.
                        if (result.getCode() == 200) {
                            PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "openId", result.getData().getOpenId());
                            startActivity(new Intent(context, GesturesPwSheZhiActivity.class));
                            finish();
                        }
                        // Runs for success and failure alike, so the server message is shown even
                        // after finish() has been called.
                        ToastUtil.show(context, result.getMsg());

                    }

                    @Override
                    public void onError(Exception e) {
                        // Calls the base behaviour first and then toasts the exception message,
                        // which may be null.
                        super.onError(e);
                        ToastUtil.show(context, e.getMessage());
                    }

                    @Override
                    public void handleError(String msg, Exception e) {
                        super.handleError(msg, e);
                        hideLoading();
                    }
                }, context, userName, password, verifyCode);

    }


    // 请求发送验证码
    public void requestVerifyCode() {
        showLoading();
        ApiProvider.getService(context)
                .sendVerificode(new RequestCallback<Verificode>() {
                    @Override
                    public void onResult(Result<Verificode> result) {
                        if (result.getCode() == 200) {
                            ToastUtil.show(context, "验证码正在来的路上，请稍等...");
                            // Counts down 60 000 ms in 1 000 ms steps. A tick with 59 000 ms left
                            // shows "已发送(59)", because the integer division by 1000 drops the
                            // remainder.
                            new CountDownTimer(1000 * 60, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // The view is disabled again on every tick, which keeps
                                    // repeated code requests blocked until onFinish re-enables it.
                                    mTvGetcode.setEnabled(false);
                                    mTvGetcode.setBackgroundResource(R.drawable.shape_bg_hui);
                                    mTvGetcode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                                }

                                @Override
                                public void onFinish() {
                                    mTvGetcode.setEnabled(true);
                                    mTvGetcode.setBackgroundResource(R.drawable.shape_bg_red);
                                    mTvGetcode.setText("重新获取验证码");
                                }
                            }.start();
                        } else {
                            ToastUtil.show(context, "获取验证码失败，请重试");
                        }
                    }

                    @Override
                    public void handleError(String msg, Exception e) {
                        super.handleError(msg, e);
                        hideLoading();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtil.show(context, "获取验证码失败，请重试");
                    }
                }, context, userName, "1");
    }

    @Override
    public void onContentReady() {
        // Both statusBarDarkFont calls are applied to the same builder before init() commits the
        // status-bar style.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.1f)
                .statusBarDarkFont(true)
                .init();
    }
}
