/*
 * Splash screen that first makes sure READ_PHONE_STATE is granted, reads the device id, fades in
 * the logo, and then decides where the user goes. When the fade ends, a stored openId that is
 * missing or holds the text "null" leads to LoginActivity. Otherwise the welcome request is sent
 * with the device id, and its result code picks the next screen: the main screen (after a second
 * request for the user's rights by openId), login, gesture verification or gesture setup. The
 * permission step writes deviceId before it starts the animation, so the welcome request always
 * carries whatever TelephonyManager returned. Each route starts the next activity and then
 * finishes this one.
 */
package com.zaltavan.www.iamoydata;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.Manageauth;
import com.zaltavan.www.bean.Welecome;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.iamoydata.login.GesturesPwSheZhiActivity;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.login.LoginActivity;
import com.zaltavan.www.iamoydata.main.MainActivity;
import com.zaltavan.www.util.ToastUtil;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.PreferenceUtil;

public class WelecomActivity extends AppBaseActivity {
    @BindView(R.id.iv_Welecome)
    ImageView mIvWelecome;
    /**
     * Read from TelephonyManager only after the permission is held, and passed as the last
     * argument of the welcome request.
     */
    private String deviceId ;

    @Override
    public boolean isTitleHidden() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.ac_welecome;
    }
    @Override
    public void initViews() {
        // The whole flow starts here; until the user answers the permission prompt, the splash
        // only shows its layout.
        checkPermissions(this);
    }

    /*欢迎界面设置*/
    private void startSplashAnimation() {
        // Fades the logo from 70% to full opacity over 2.5 seconds. The listener is attached after
        // start, and routing happens only in its end callback.
        AlphaAnimation animation = new AlphaAnimation(0.7f, 1.0f);
        animation.setDuration(2500);
        mIvWelecome.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                // Both an absent value and the literal string "null" count as logged out. The
                // stored value is read twice, once for the null test and once for the comparison.
                if ((PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId")==null)||( PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId").equals("null"))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                } else {
                    fetchWelcomeInfo();
                }
            }
        });
    }

    /*获取欢迎界面信息*/
    private void fetchWelcomeInfo() {
        ApiProvider.getService(context).getWelcome(new RequestCallback<Welecome>() {
            @Override
            public void onResult(Result<Welecome> result) {
                // 200 means success; 308 and 388 open gesture verification with that code passed
                // on; 333 opens gesture setup. Any other code starts nothing and leaves the user
                // on the splash.
                if (result.getCode() == 200) {
                    // An empty noRead string stands for zero unread items; otherwise the string is
                    // parsed into the shared AppConfig.counter, which fetchManageAuth overwrites
                    // on success.
                    if (result.getData().getNoRead().equals("")) {
                        AppConfig.counter = 0;
                    } else {
                        AppConfig.counter = Integer.valueOf(result.getData().getNoRead());
                    }
                    // A non-empty openId from the server replaces the stored one before the rights
                    // lookup, so the next launch's check in onAnimationEnd sees it.
                    if (!result.getData().getOpenId().equals("")) {
                        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "openId", result.getData().getOpenId());
                        fetchManageAuth(result.getData().getOpenId());
                    } else {
                        gotoLogin();
                    }

                } else if (result.getCode() == 308) {
                    gotoGestureCheck("308");
                } else if (result.getCode() ==  388) {
                    gotoGestureCheck("388");
                } else if (result.getCode() ==  333) {// 未设置手势密码
                    Intent intent = new Intent(context,GesturesPwSheZhiActivity.class);
                    intent.putExtra("code", "333");
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void onError(Exception e) {
                // Both error hooks only defer to the base callback, so a failed welcome request
                // opens no new screen.
                super.onError(e);
            }
            @Override
            public void handleError(String msg, Exception e) {
                super.handleError(msg, e);
            }
        }, context, deviceId);
    }
    //根据openid  获取用户信息
    public void fetchManageAuth(final String openId) {
        // On code 200 it stores the unread count and the menus the user lacks rights to in
        // AppConfig, then opens the main screen. Any other code, or a request error, shows a retry
        // toast and leaves the user on the splash.
        ApiProvider.getService(context).getManageAuth(new RequestCallback<Manageauth>() {
            @Override
            public void onResult(Result<Manageauth> result) {
                if ( result.getCode() == 200) {
                    AppConfig.counter = result.getData().getNoReadCount();
                    // Kept as the string form of whatever getNoRightMenus returns.
                    AppConfig.noRightMenus = result.getData().getNoRightMenus().toString();

                    gotoMain();
                } else {
                    ToastUtil.show(context, "获取数据失败，请重试");
                }
            }
            @Override
            public void handleError(String msg, Exception e) {
                // Only onError shows the retry toast; handleError just defers to the base
                // callback.
                super.handleError(msg, e);
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "获取数据失败，请重试");
            }
        }, context,openId);
    }

    //输入手势密码
    private void gotoGestureCheck(String code) {
        // The server code travels in the "code" extra so the verification screen knows which case
        // it is handling; finishing here keeps Back from returning to the splash.
        Intent intent = new Intent(context,GesturesPwYanZhengActivity.class);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }

    private void gotoLogin() {
        // Reached only when a 200 welcome reply carries an empty openId.
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }
    private void gotoMain() {
        startActivity(new Intent(context, MainActivity.class));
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

    /** 判断是否有读取设备码权限，没有则请求 */
    public boolean checkPermissions(final Activity activity) {
        // Below API 23 the permission is granted at install time, so the runtime check is skipped
        // and isGranted stays true. On the request path the answer arrives later in
        // onRequestPermissionsResult, and the returned false only says that a request was made.
        boolean isGranted = true;
        /*android6.0以上需要动态获取权限*/
        if (Build.VERSION.SDK_INT >= 23) {
            int check = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (check != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        }
        if (isGranted) {
            TelephonyManager tm = (TelephonyManager) getSystemService(
                    Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            startSplashAnimation();
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE
            };
            // Request code 1 is the value onRequestPermissionsResult matches.
            activity.requestPermissions(permissions, 1);
        }
        return isGranted;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are left to the superclass only.
        if (requestCode == 1) {
            // Index 0 is the answer for the single permission requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) getSystemService(
                        Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
                startSplashAnimation();
            } else {
                ToastUtil.show(context,"请允许获取设备码权限!");
                // A denial runs the check again, which asks again, so the user is prompted until
                // they grant it; once the system no longer asks ("don't ask again"), the splash closes.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                    checkPermissions(this);
                } else {
                    finish();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
