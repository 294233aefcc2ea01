/*
 * Shows the login form: a phone number field, a password field with an eye icon that switches the
 * password between hidden and readable, and a login button. Taps arrive through onClick. The eye
 * icon flips its own selected state and changes the field's input type to match. The login button
 * runs attemptLogin, which checks the fields in order and passes the phone number and the
 * EncryptUtil-encrypted password to doLogin.
 */
package com.zaltavan.www.iamoydata.login.fm;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.iamoydata.R;

import jsd.lib.util.CheckUtil;
import jsd.lib.util.EncryptUtil;

public class LoginFragment extends AppBaseFragment {

    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;

    @BindView(R.id.et_safeNum)
    EditText etPwdNum;

    @BindView(R.id.iv_openPwd)
    ImageView ivOpenPwd;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    public LoginFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_login;
    }

    @Override
    protected void initViews() {
        // The eye icon's selected state is the only record of password visibility, so starting it
        // false means the first tap selects it and shows the password.
        ivOpenPwd.setSelected(false);
    }

    @OnClick({R.id.iv_openPwd, R.id.tv_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_openPwd:
                // Flip first, then read the new state: a tap on an unselected icon selects it and
                // switches the field to the visible variation.
                ivOpenPwd.setSelected(!ivOpenPwd.isSelected());
                if(ivOpenPwd.isSelected()){
                    // Both branches keep TYPE_CLASS_TEXT and switch only the password variation.
                    etPwdNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    etPwdNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type change. For
                // "abc" the cursor goes to position 3.
                etPwdNum.setSelection(etPwdNum.getText().toString().length());
                break;
            case R.id.tv_login:
                attemptLogin();
                break;
        }
    }

    /**
     * Stops at the first failure, each with its own toast: empty phone number, then a number
     * CheckUtil rejects, then an empty password. Only when all three pass is doLogin called.
     */
    private void attemptLogin() {
        // Input is trimmed before checking, so a field holding only spaces counts as empty.
        String pNumber = etPhoneNum.getText().toString().trim();
        if(TextUtils.isEmpty(pNumber)){
            ToastUtil.show(context, "请输入手机号码");
            return;
        }
        if(!CheckUtil.isPhoneNumber(pNumber)){
            ToastUtil.show(context, "请输入正确的手机号码");
            return;
        }

        String pwd = etPwdNum.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            ToastUtil.show(context, "请输入密码");
            return;
        }
        // Only the EncryptUtil form of the password is passed on; the plain text goes no further
        // than this method.
        doLogin(pNumber, EncryptUtil.encrypt(pwd));
    }

    private void doLogin(String phoneNumber, String pwd) {
    }

}
