/*
 * Runs the registration form: phone number, a verification code requested from the server, a
 * password and its repeat, each password field with its own visibility toggle. onClick routes
 * taps. The get-code label calls sendCode only while codeEnabled is true; a 200 reply clears that
 * flag and starts CodeCountDownTimer, whose onFinish sets it back after 60 seconds.
 * submitRegistration checks the fields in order and, when both passwords match, passes the
 * encrypted password to doRegister. onDestroy cancels the timer.
 */
package com.zaltavan.www.iamoydata.login.fm;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.bean.Verificode;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.CheckUtil;
import jsd.lib.util.EncryptUtil;

public class RegistFragment extends AppBaseFragment {

    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;

    @BindView(R.id.tv_SafeNum)
    TextView tvSafeNum;

    @BindView(R.id.et_safeNum)
    EditText etSafeNum;

    @BindView(R.id.et_registPwd)
    EditText etRegistPwd;

    @BindView(R.id.iv_openRegistPwd)
    ImageView ivOpenRegistPwd;

    @BindView(R.id.et_pwdNum)
    EditText etPwdNum;

    @BindView(R.id.iv_openPwd)
    ImageView ivOpenPwd;

    @BindView(R.id.tv_regist)
    TextView tvRegist;

    /**
     * True while a new code may be requested. It is false from a 200 reply until the countdown
     * finishes, so taps on the label in that window do nothing.
     */
    private boolean codeEnabled = true;
    /**
     * Created with the fragment and reused for every countdown.
     */
    private CodeCountDownTimer codeTimer = new CodeCountDownTimer();

    public RegistFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_regist;
    }

    @Override
    protected void initViews() {
        ivOpenRegistPwd.setSelected(false);
        ivOpenPwd.setSelected(false);
    }

    @OnClick({R.id.tv_SafeNum, R.id.iv_openRegistPwd, R.id.iv_openPwd, R.id.tv_regist})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_SafeNum:
                if(codeEnabled){
                    sendCode();
                }
                break;
            case R.id.iv_openRegistPwd:
                togglePasswordVisibility(etRegistPwd, ivOpenRegistPwd);
                break;
            case R.id.iv_openPwd:
                togglePasswordVisibility(etPwdNum, ivOpenPwd);
                break;
            case R.id.tv_regist:
                submitRegistration();
                break;
        }
    }

    private void sendCode(){
        String pNumber = etPhoneNum.getText().toString().trim();
        // validatePhoneNumber returns true when there is a problem, after showing its toast, so
        // the request is skipped.
        if(validatePhoneNumber(pNumber)){
            return;
        }
        requestVerificationCode(pNumber);
    }

    private void requestVerificationCode(String pNumber) {
        // The loading indicator is shown before the call and hidden in handleError.
        showLoadingWithMessage("获取中...");
        ApiProvider.getService(context).sendVerificode(new RequestCallback<Verificode>() {
            @Override
            public void onResult(Result<Verificode> result) {
                ToastUtil.show(context, result.getMsg());
                // The server message is always toasted. A 200 reply clears codeEnabled, starts the
                // 60-second countdown and recolours the label with color_bg_999. A 308 reply opens
                // GesturesPwYanZhengActivity with "308" as the "code" extra. Any other code only
                // shows the message.
                if(result.getCode() == 200){
                    codeEnabled = false;
                    codeTimer.start();
                    tvSafeNum.setTextColor(ContextCompat.getColor(context, R.color.color_bg_999));
                }else if(result.getCode() == 308){
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                }
            }

            @Override
            public void handleError(String msg, Exception exception) {
                // Runs the base error handling first, then hides the loading indicator.
                super.handleError(msg, exception);
                hideLoading();
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
                ToastUtil.show(context, "获取失败");
            }
        }, context, pNumber, "");
    }

    /**
     * Checks run in field order and stop at the first failure with its own toast: phone number,
     * code, password, repeated password, then whether the two passwords match.
     */
    private void submitRegistration() {
        String pNumber = etPhoneNum.getText().toString().trim();
        if(validatePhoneNumber(pNumber)){
            return;
        }

        String safeNum = etSafeNum.getText().toString().trim();
        if(TextUtils.isEmpty(safeNum)){
            ToastUtil.show(context, "请输入验证密");
            return;
        }

        String registPwd = etRegistPwd.getText().toString().trim();
        if(TextUtils.isEmpty(registPwd)){
            ToastUtil.show(context, "请输入密码");
            return;
        }

        String pwdNum = etPwdNum.getText().toString().trim();
        if(TextUtils.isEmpty(pwdNum)){
            ToastUtil.show(context, "请输再次入验证密");
            return;
        }

        // Both values are compared after trimming, so "abc" and "abc " count as equal.
        if(!registPwd.equals(pwdNum)){
            ToastUtil.show(context, "两次密码输入不一致");
            return;
        }

        // Here pwdNum equals registPwd, so encrypting either gives the same input to doRegister.
        doRegister(pNumber, safeNum, EncryptUtil.encrypt(pwdNum));
    }

    private void doRegister(String phoneNumber, String safeNum, String pwd) {
    }

    /**
     * Shared by both password fields. Flips the icon, picks the visible or hidden variation from
     * its new state, then moves the cursor back to the end of the text.
     */
    private void togglePasswordVisibility(EditText passwordField, ImageView eyeIcon) {
        eyeIcon.setSelected(!eyeIcon.isSelected());
        if(eyeIcon.isSelected()){
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordField.setSelection(passwordField.getText().toString().length());
    }

    /**
     * Returns true when the number is empty or rejected by CheckUtil, after showing the matching
     * toast. Returns false only when both checks pass.
     */
    private boolean validatePhoneNumber(String phoneNumber) {
        boolean error = true;
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUtil.show(context, "请输入手机号码");
        }else if(!CheckUtil.isPhoneNumber(phoneNumber)){
            ToastUtil.show(context, "请输入正确的手机号码");
        }else{
            error = false;
        }
        return error;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a second onDestroy do nothing. cancel stops further onTick and
        // onFinish calls, which would otherwise keep writing to the label.
        if(codeTimer != null){
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * Drives the get-code label for 60 seconds, ticking once a second: onTick shows the remaining
     * seconds and onFinish restores the label, colour and click flag.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        /**
         * Outer fragment reference the callbacks use to reach its label, context and codeEnabled
         * flag.
         */
        RegistFragment fragment = RegistFragment.this;

        protected CodeCountDownTimer() {
            // 60,000 ms in total, ticking every 1,000 ms.
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining seconds come from integer division, so 42,700 ms left shows 42; that
            // number fills the gain_code_timer format.
            fragment.tvSafeNum.setText(String.format(fragment.getResources().getString(R.string.gain_code_timer), (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            fragment.codeEnabled = true;
            fragment.tvSafeNum.setText(R.string.gain_code);
            fragment.tvSafeNum.setTextColor(ContextCompat.getColor(fragment.context, R.color.color_bg_main));
        }
    }

}
