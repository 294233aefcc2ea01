/*
 * Password screen used both for a forgotten password and, when the "Title" extra equals 修改密码, for
 * changing the logged-in user's password. initTitle fixes the mode once. Change mode takes the
 * phone from the stored username, hides the phone fields and sends type "3" with the code request;
 * forgot mode reads the phone from the input and sends type "2". The get-code button requests a
 * verification code and starts a 60-second countdown on success. The submit button checks that
 * both password fields match and then calls changePassword with the phone, code and new password.
 * A 308 reply from either request opens gesture verification.
 */
package com.zaltavan.www.iamoydata.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.Verificode;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.fm.AboutMeFragment;
import com.zaltavan.www.util.ToastUtil;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.PreferenceUtil;

public class ForgetActivity extends AppBaseActivity {

    @BindView(R.id.img_serch)
    ImageView mImgSerch;
    @BindView(R.id.tv_code)
    EditText mTvCode;
    @BindView(R.id.tv_getcode)
    Button mTvGetcode;
    @BindView(R.id.tv_psw)
    EditText mTvPsw;
    @BindView(R.id.tv_psw_new)
    EditText mTvPswNew;
    @BindView(R.id.but_login)
    Button mButLogin;
    @BindView(R.id.tv_phone)
    EditText mTvPhone;
    private ImmersionBar immersionBar;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.car_phone_num)
    CardView mCarPhoneNum;

    private String phone;
    /**
     * Code type sent with sendVerificode: "2" by default, switched to "3" in change mode.
     */
    private String type = "2";
    /**
     * Holds the "Title" extra and doubles as the mode switch, compared with 修改密码 on every click.
     */
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.ac_forget;
    }

    @Override
    public void initViews() {
        initTitle();
    }

    @Override
    public void onContentReady() {
        // The status bar set up here is released in onDestroy.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.statusBarDarkFont(true).init();//设置状态栏字体图标为深色
    }

    private void initTitle() {
        // The caller must supply the "Title" extra, because it is both shown and compared below.
        title = getIntent().getStringExtra("Title");
        mTextTitle.setText(title);

        if(title.equals("修改密码")){
            // In change mode the phone comes from the stored username, so the hidden phone input
            // is never read.
            phone = PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey,"username");
            mTvPhoneNum.setVisibility(View.GONE);
            mCarPhoneNum.setVisibility(View.GONE);
            type = "3";
        }
    }

    @OnClick({R.id.img_serch, R.id.tv_getcode, R.id.but_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                finish();
                break;
            case R.id.tv_getcode:
                // Change mode requests a code for the stored phone. Forgot mode needs a non-empty
                // phone input, which is trimmed before use.
                if( title.equals("修改密码")){
                    sendVerifyCode();
                }else {
                    if (!mTvPhone.getText().toString().isEmpty()) {
                        phone=mTvPhone.getText().toString().trim();
                        sendVerifyCode();
                    } else {
                        ToastUtil.show(context, "请输入登录帐号");
                    }
                }
                break;
            case R.id.but_login://修改密码
                // Submission is rejected when the two fields differ or either one is empty, with
                // the same toast in every case; for example "abc" and "abc" passes, but "abc" and
                // "" is rejected.
                if(!mTvPsw.getText().toString().equals(mTvPswNew.getText().toString())||(mTvPsw.getText().toString().isEmpty())||(mTvPswNew.getText().toString().isEmpty())){
                    ToastUtil.show(context, "两次密码不一致，请重新输入!");
                }else if(title.equals("修改密码")){

                    // Change mode skips the phone and code checks; the code field text is still
                    // sent exactly as typed.
                    resetPassword();

                }else if (!mTvPhone.getText().toString().isEmpty()) {
                    phone=mTvPhone.getText().toString();
                    if (!mTvCode.getText().toString().trim().isEmpty()) {
                        resetPassword();
                    } else {
                        ToastUtil.show(context, "请输入验证码");
                    }
                } else {
                    ToastUtil.show(context, "请输入用户帐号");
                }
                break;
        }
    }

    private void resetPassword() {
        // Every argument is read at call time: the phone, the code field text, an empty string and
        // the first password field, which the caller has already checked against the second.
        ApiProvider.getService(context).changePassword(new RequestCallback<Verificode>() {
            @Override
            public void onResult(Result<Verificode> result) {
                if (result.getCode() == 200) {
                    // Success opens login. 308 opens gesture verification without finishing, and
                    // any other code shows the server's message.
                    ToastUtil.show(context, "密码修改成功，请重新登录...");

                    Intent intent = new Intent().setClass(ForgetActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // In change mode the activity held in AboutMeFragment.currentActivity is
                    // finished as well as this one.
                    if(title.equals("修改密码")){
                        AboutMeFragment.currentActivity.finish();
                    }
                    finish();
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent( context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                }else   {
                    ToastUtil.show(context, result.getMsg());
                }
            }
        }, context, phone, mTvCode.getText().toString(),"",mTvPsw.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
    public void sendVerifyCode() {
        // The loading indicator shown here is hidden only in handleError.
        showLoading();
        ApiProvider.getService(context).sendVerificode(new RequestCallback<Verificode>() {
            @Override
            public void onResult(Result<Verificode> result) {
                if (result.getCode() == 200) {
                    ToastUtil.show(context, "验证码正在来的路上，请稍等...");
                    // Runs 60 000 ms with 1 000 ms ticks. The label shows the remaining time by
                    // integer division, so 45 300 ms shows 已发送(45). The button stays disabled
                    // until onFinish re-enables it and restores the red background.
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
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
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent( context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                }else {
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
                // A request error shows the failure toast; handleError only hides the loading
                // indicator.
                ToastUtil.show(context, "获取验证码失败，请重试");
            }
        }, context, phone,type);
    }
}
