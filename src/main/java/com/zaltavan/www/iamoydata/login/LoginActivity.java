/*
 * Collects an account and password, encrypts them together with the device identifier, and sends a
 * signed login request. submitLogin checks the inputs, derives an AES key and IV from a timestamp
 * and a nonce, encrypts a JSON body and signs it; login then posts it. On a reply the user data is
 * stored in preferences first, because navigateByCode reads the saved openId back. It uses that
 * openId to fetch menu rights and an unread count into AppConfig, then opens the screen chosen by
 * the login code. Back must be pressed twice within two seconds to leave.
 */
package com.zaltavan.www.iamoydata.login;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.Manageauth;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.MainActivity;
import com.zaltavan.www.util.HexEncoder;
import com.zaltavan.www.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.DigestUtil;
import jsd.lib.util.EncryptUtil;
import jsd.lib.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppBaseActivity {

    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.img_dele_user)
    ImageView mImgDeleUser;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.img_dele_psw)
    ImageView mImgDelePsw;
    @BindView(R.id.but_login)
    Button mButLogin;
    @BindView(R.id.linear_login)
    LinearLayout mLinearLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget)
    TextView mTvForget;

    private boolean isFirstLaunch = true;
    private String userName;
    private String password;
    private String deviceId;
    /**
     * Hex cipher text of the last submitted login, used both in the request and in its signature.
     */
    private String encryptedPayload;

    /**
     * One intent is shared by the register and forgot-password screens; the "Title" extra set for
     * forgot-password stays on it for any later use.
     */
    private Intent navIntent = new Intent();

    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always shows the prompt.
     */
    private long lastBackPressTime = 0;

    @Override
    public int getContentLayout() {
        return R.layout.ac_login;
    }

    @Override
    public boolean isTitleHidden() {
        return true;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onContentReady() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.1f).statusBarDarkFont(true).init();
    }

    /**
     * @param timestamp    时间戳
     * @param nonce        随机数
     * @param encryptedstr 密文
     * @param sign         签名
     */
    private void login(String timestamp, String nonce, String encryptedstr, String sign) {
        showLoadingWithMessage("\u767b\u9646\u4e2d...");
        ApiProvider.getService(context).login(new RequestCallback<User>() {
            @Override
            public void onResult(Result<User> result) {
                ToastUtil.show(context, result.getMsg());
                // User data is saved before branching so that navigateByCode, which reads openId
                // back from preferences, sees this login's value; the password is passed as typed,
                // not as the cipher text.
                saveUserInfo(userName, password, result.getData().getOpenId(), result.getData().getLocalToken(), result.getData().getUserName());
                // Only the four codes 200, 388, 308 and 333 move on, each passed unchanged to
                // navigateByCode; any other code leaves the user on this screen after the message.
                switch (result.getCode()) {
                    case 200:
                        navigateByCode(200);
                        break;
                    case 388:
                        navigateByCode(388);
                        break;
                    case 308:
                        navigateByCode(308);
                        break;
                    case 333:
                        navigateByCode(333);
                        break;
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "\u767b\u9646\u5931\u8d25,\u8bf7\u91cd\u65b0\u767b\u5f55...");
            }

            @Override
            public void handleError(String msg, Exception e) {
                super.handleError(msg, e);
                hideLoading();
            }
        }, context, timestamp, nonce, encryptedstr, sign);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.but_login, R.id.img_dele_user, R.id.img_dele_psw, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_login:  // 登录
                // The device identifier is read on each login tap, just before submitLogin puts it
                // into the encrypted body.
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                //获取设备唯一标识
                deviceId = telephonyManager.getDeviceId();
                submitLogin();
                break;
            case R.id.img_dele_user:  //清除用户名
                mEtUser.setText("");
                break;
            case R.id.img_dele_psw:  //清除密码
                mEtPsw.setText("");
                break;
            case R.id.tv_register:  //注册
                navIntent.setClass(this, RegisterActivity.class);
                startActivity(navIntent);
                break;
            case R.id.tv_forget:  //忘记密码
                navIntent.setClass(this, ForgetActivity.class);
                navIntent.putExtra("Title","\u5fd8\u8bb0\u5bc6\u7801");
                startActivity(navIntent);
                break;
        }
    }

    private void submitLogin() {
        // Both fields are trimmed; a blank or whitespace-only entry stops with a message, and no
        // request is sent.
        userName = mEtUser.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(context, "\u8bf7\u8f93\u5165\u767b\u5f55\u5e10\u53f7");
            return;
        }
        password = mEtPsw.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(context, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        //时间戳
        long timestamp = System.currentTimeMillis() / 1000;

        //随机数
        double randomNum = (Math.random() * 9 + 1) * 100000000;
        // Math.random() lies in [0, 1), so the product lies in [100000000, 1000000000) and the
        // cast gives a nine-digit nonce; for example, 0.5 gives 550000000.
        int nonce = (int) randomNum;

        //密钥
        String skey = timestamp + "" + nonce;  //时间戳+随机数
        // The key seed is the timestamp in seconds followed by the nonce as text; for example,
        // timestamp T and nonce 550000000 give "T550000000". Its digest is sliced on the next
        // line.
        String keyStr = DigestUtil.digest(skey);
        // Characters 9 to 24 of the digest, 16 in all and lowercased, form the key; the digest
        // must be at least 25 characters long, or substring throws.
        String key = keyStr.substring(9, 9 + 16).toLowerCase();

        //偏移量生成
        String ivStr = DigestUtil.digest(key);
        // The IV comes from the digest of the key itself, sliced the same way, so both key and IV
        // depend only on the timestamp and the nonce, which are sent with the request.
        String iv = ivStr.substring(9, 9 + 16).toLowerCase();

        //密文
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user", userName);
            jsonObject.put("pwd", password);
            // deviceId is set in onViewClicked before submitLogin runs; a JSON put error is only
            // printed, and the body goes out without the fields that were not yet added.
            jsonObject.put("equipCode", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        encryptedPayload = encryptAes(jsonObject.toString(), "utf-8", key, iv);

        //签名
        String sign = DigestUtil.digest(timestamp + "" + nonce + encryptedPayload).toUpperCase();

        // Timestamp and nonce go as decimal strings next to the hex cipher text. The signature
        // goes with them: it is the uppercased digest of those three joined as text, so a change
        // to any of them changes it.
        login(timestamp + "", nonce + "", encryptedPayload, sign);
    }

    public String encryptAes(String value, String encryptEncoding, String key, String iv) {
        Cipher cipher = null;
        try {
            // CBC with PKCS5 padding gives a whole number of 16-byte blocks; for example, a
            // 40-byte body gives 48 bytes, and a body of exactly 32 bytes gets a full extra block,
            // also 48.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        // Key and IV bytes come from the strings in the platform default charset. AES needs a key
        // of 16, 24 or 32 bytes and a 16-byte IV, which the 16-character slices give when the
        // characters are single-byte.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());//使用CBC模式，需要一个向量iv，可增加加密算法的强度
        try {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // If doFinal fails, the exception is printed and the empty array is encoded, so the method
        // returns the encoding of no bytes instead of throwing.
        byte[] encrypted = new byte[0];
        try {
            encrypted = cipher.doFinal(value.getBytes(encryptEncoding));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return HexEncoder.encode(encrypted);
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(String userName, String password, String openId, String token, String name) {
        // All five values go under the same preference group, keyed by PrefKeys.userLoginInfoKey;
        // the password is stored only after EncryptUtil.encrypt.
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "username", userName);
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "password", EncryptUtil.encrypt(password));
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "openId", openId);
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "token", token);
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "name", name);
    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. With the last press at 10000 and now at 11500 the gap
        // is 1500, so finish runs. At 12500 the gap is 2500, so the prompt shows again and the
        // time is reset.
        if (curTime - lastBackPressTime > 2000) {
            ToastUtil.show(context, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
            lastBackPressTime = curTime;
        } else {
            finish();
        }
    }

    public void navigateByCode(final Integer code) {
        // Fetches rights for the openId saved by saveUserInfo; the login code arrives unchanged
        // and only decides which screen follows.
        ApiProvider.getService(this.context).getManageAuth(
                new RequestCallback<Manageauth>() {

                    @Override
                    public void handleError(String msg, Exception e) {
                        super.handleError(msg, e);
                    }

                    @Override
                    public void onResult(Result<Manageauth> result) {
                        if (result.getCode() == 200) {
                            // The unread count and the no-right menus are stored in static
                            // AppConfig fields for later screens; the menus are kept in their
                            // toString form.
                            AppConfig.counter = result.getData().getNoReadCount();
                            AppConfig.noRightMenus = result.getData().getNoRightMenus().toString();
                            Intent intent = null;
                            // 200 opens MainActivity. 308 and 388 open the gesture verify screen
                            // with the code as a string extra, which enables the fingerprint only
                            // for "308". 333 opens GesturesPwSheZhiActivity.
                            switch (code) {
                                case 200:
                                    intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);
                                    break;
                                case 308:
                                    intent = new Intent(context, GesturesPwYanZhengActivity.class);
                                    intent.putExtra("code", "308");
                                    startActivity(intent);
                                    break;
                                case 333:
                                    intent = new Intent(context, GesturesPwSheZhiActivity.class);
                                    intent.putExtra("code", "333");
                                    startActivity(intent);
                                    break;
                                case 388:
                                    intent = new Intent(context, GesturesPwYanZhengActivity.class);
                                    intent.putExtra("code", "388");
                                    startActivity(intent);
                                    break;
                            }
                            // The login screen closes once the next screen is started; a non-200
                            // reply keeps it open with a retry message.
                            finish();
                        } else {
                            ToastUtil.show(context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtil.show(context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    }
                },
                context,
                PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
    }
}
