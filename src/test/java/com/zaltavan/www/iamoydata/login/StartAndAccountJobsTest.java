/*
 * Runs the app's start and account flows through their screens against the server: splash routing
 * by the stored session and the welcome answer, tabs hidden in MainActivity, the phone-state
 * permission request, login, back-twice exit, registration with its code countdown, the fragment
 * versions of register and login, forgotten password, and a password change from the 我的 tab. The
 * helpers tap, tapShows and type drive views, and splash launches WelecomActivity and advances the
 * looper. Tests follow a flow with run.nextStarted or run.follow, and confirm what the server
 * stored through the code a later run.login returns.
 */
package com.zaltavan.www.iamoydata.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltavan.www.AppRun;
import com.zaltavan.www.AppRunTest;
import com.zaltavan.www.bean.SsPwDvaliData;
import com.zaltavan.www.bean.Welecome;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.WelecomActivity;
import com.zaltavan.www.iamoydata.login.fm.LoginFragment;
import com.zaltavan.www.iamoydata.login.fm.RegistFragment;
import com.zaltavan.www.iamoydata.main.IntroduceActivity;
import com.zaltavan.www.iamoydata.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, login, register and password jobs, run through their screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountJobsTest extends AppRunTest {
    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapShows(Activity screen, int id, String expected) {
        tap(screen, id);
        // getTextOfLatestToast keeps the last text, so a tap that shows no toast would still pass
        // if the earlier toast happened to match.
        assertEquals(expected, toast());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Launches the app and lets the splash play; returns the screen it opens. */
    private Intent splash() throws Exception {
        run.open(WelecomActivity.class, new Intent(run.app, WelecomActivity.class));
        // This advances the main looper's clock by 2500 ms, so the splash's delayed step runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return run.nextStarted();
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("code");
    }

    @Test
    public void splashRoutesByStoredSessionAndWelcomeAnswer() throws Exception {
        // With no stored session the splash goes to LoginActivity.
        assertEquals(".login.LoginActivity null", screenOf(splash()));

        // Each splash() opens a new WelecomActivity, so the session this login stores is what the
        // next splash reads.
        run.login(AppRun.DEMO_PHONE, AppRun.DEMO_PASSWORD);            // no gesture yet: 333
        assertEquals(".login.GesturesPwSheZhiActivity 333", screenOf(splash()));

        run.loggedIn();
        run.login(AppRun.DEMO_PHONE, AppRun.DEMO_PASSWORD);            // gesture set, not checked: 308
        assertEquals(".login.GesturesPwYanZhengActivity 308", screenOf(splash()));
    }

    @Test
    public void splashOpensMainWithoutTheTabsTheUserMayNotSee() throws Exception {
        run.register("13900000002", "pw123456");                     // new users may not see enterpriseMenu
        run.login("13900000002", "pw123456");
        // Checking the gesture through the api right after login is what sends the splash straight
        // to MainActivity here instead of to a gesture screen.
        run.call((Consumer<RequestCallback<SsPwDvaliData>>) cb -> run.api.validatePassword(cb, run.app, AppRun.DEMO_GESTURE));

        Intent next = splash();
        assertEquals(".main.MainActivity null", screenOf(next));
        MainActivity main = run.open(MainActivity.class, next);
        // For the new user the 行业企业 tab is missing while 消息 is still there.
        ShadowTabHost tabs = shadowOf(main.tabHost);
        assertNull(tabs.getSpecByTag("行业企业"));
        assertNotNull(tabs.getSpecByTag("消息"));
    }

    /** The user's answer to a permission request, handed back the way the system does. */
    private static void answer(Activity screen, ShadowActivity.PermissionsRequest asked, int result) {
        // These are the extra keys that Activity reads back from a permission request; one result
        // is given for the one permission asked.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Dispatching with the "@android:requestPermissions:" who routes the answer to the
        // screen's onRequestPermissionsResult.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, data);
    }

    /** The device refuses its id until the phone-state permission is granted; storage stays granted. */
    private WelecomActivity splashWithoutPhoneState() {
        shadowOf(run.app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Denying both the app permission and TelephonyManager's check means the splash both sees
        // the permission missing and cannot read the device id.
        shadowOf(run.app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        return run.open(WelecomActivity.class, new Intent(run.app, WelecomActivity.class));
    }

    @Test
    public void refusedPermissionShowsTheToastAndAsksAgain() throws Exception {
        WelecomActivity splash = splashWithoutPhoneState();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);

        // After a first refusal the system still asks.
        shadowOf(run.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        answer(splash, asked, PackageManager.PERMISSION_DENIED);
        assertEquals("请允许获取设备码权限!", toast());
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(asked, again);

        // Granting is applied to both the app and TelephonyManager before answering, and then the
        // splash goes on to LoginActivity as it does with no session.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(run.app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(true);
        answer(splash, again, PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(".login.LoginActivity null", screenOf(run.nextStarted()));
    }

    @Test
    public void aPermissionRefusedForGoodClosesTheSplashInsteadOfAskingAgain() throws Exception {
        WelecomActivity splash = splashWithoutPhoneState();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // With no rationale set, the refusal counts as final: the toast shows, no new request is
        // made, and the splash finishes.
        answer(splash, asked, PackageManager.PERMISSION_DENIED);   // "don't ask again": no rationale
        assertEquals("请允许获取设备码权限!", toast());
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginChecksItsFieldsThenSignsInStoresTheSessionAndRoutesByCode() throws Exception {
        LoginActivity login = run.open(LoginActivity.class, new Intent(run.app, LoginActivity.class));
        // With both fields empty one message shows; with only the phone filled a different one
        // shows, and since no request was sent there is no loading dialog.
        tap(login, R.id.but_login);
        String noAccount = toast();
        type(login, R.id.et_user, AppRun.DEMO_PHONE);
        tap(login, R.id.but_login);
        assertNotNull(noAccount);
        assertNotEquals(noAccount, toast());
        assertNull("no request, no loading dialog", ShadowDialog.getLatestDialog());

        type(login, R.id.et_psw, "wrong");
        tap(login, R.id.but_login);
        // The settle lets the server's rejection arrive; its message is toasted and the screen
        // stays open.
        run.settle();
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_psw, AppRun.DEMO_PASSWORD);
        tap(login, R.id.but_login);
        // The right password leads to gesture setup with 333, and the login screen finishes.
        assertEquals(".login.GesturesPwSheZhiActivity 333", screenOf(run.nextStarted()));
        assertTrue(login.isFinishing());
        assertEquals(AppRun.DEMO_PHONE, PreferenceUtil.getString(run.app, PrefKeys.userLoginInfoKey, "username"));
        // The stored password value differs from the one that was typed.
        assertNotEquals(AppRun.DEMO_PASSWORD, PreferenceUtil.getString(run.app, PrefKeys.userLoginInfoKey, "password"));
        // A 333 from getWelcome shows that the stored session is accepted by the server.
        Result<Welecome> stored = run.call(cb -> run.api.getWelcome(cb, run.app, "dev1"));   // sends the stored openId and token
        assertEquals(333, stored.getCode());
    }

    @Test
    public void backTwiceLeavesTheLoginScreen() {
        LoginActivity login = run.open(LoginActivity.class, new Intent(run.app, LoginActivity.class));
        // The first back press only shows a toast; the second one finishes the screen.
        login.onBackPressed();
        assertNotNull(toast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerSendsTheCodeChecksEachFieldInTurnAndGoesToGestureSetup() throws Exception {
        LoginActivity login = run.open(LoginActivity.class, new Intent(run.app, LoginActivity.class));
        tap(login, R.id.tv_register);
        Activity register = run.follow();
        String phone = "13900000001";

        // Before an account is typed, the get-code tap and the submit tap each show their own
        // prompt.
        tapShows(register, R.id.tv_getcode, "请输入登录帐号");
        tapShows(register, R.id.but_login, "请输入注册帐号");
        type(register, R.id.et_user, phone);
        // Sending the code disables the button and shows an "已发送(" countdown; after 60 s of looper
        // time the button reads 重新获取验证码 and is enabled again.
        tap(register, R.id.tv_getcode);
        run.settle();
        TextView getCode = register.findViewById(R.id.tv_getcode);
        assertEquals("验证码正在来的路上，请稍等...", toast());
        assertTrue(getCode.getText().toString().startsWith("已发送("));
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        tapShows(register, R.id.but_login, "请输入验证码");
        // The server is asked for the code it currently holds for this phone.
        type(register, R.id.et_code, run.server.validCode(phone, "1"));
        tapShows(register, R.id.but_login, "请输入密码");
        type(register, R.id.et_psw, "pw123456");
        // Submit checks the code, then the password, then the confirmation, then the agreement;
        // each message appears only once the earlier fields are filled.
        tapShows(register, R.id.but_login, "请输入确认密码");
        type(register, R.id.et_psw_new, "pw654321");
        tapShows(register, R.id.but_login, "请同意用户协议");
        tap(register, R.id.checkBox);
        // The mismatch between pw123456 and pw654321 is reported only after the agreement box is
        // ticked.
        tapShows(register, R.id.but_login, "两次输入密码不一样，请重新输入");

        tap(register, R.id.tv_user_protocol);
        Intent agreement = run.nextStarted();
        assertEquals(IntroduceActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户服务协议", agreement.getStringExtra("title"));

        type(register, R.id.et_psw_new, "pw123456");
        tap(register, R.id.but_login);
        // A finished registration leads to setup with no code, and the later 333 login shows the
        // account exists without a gesture.
        assertEquals(".login.GesturesPwSheZhiActivity null", screenOf(run.nextStarted()));
        assertTrue(register.isFinishing());
        assertEquals(333, run.login(phone, "pw123456").getCode());
    }

    /** A tap on a fragment's view. */
    private static void tap(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int inputClass(Fragment screen, int id) {
        // Only the class bits survive the mask: TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
        // gives TYPE_CLASS_TEXT.
        return ((EditText) screen.getView().findViewById(id)).getInputType() & InputType.TYPE_MASK_CLASS;
    }

    @Test
    public void theRegisterFragmentSendsTheCodeAndCountsDownAndTheEyesShowPasswordsAsText() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegistFragment regist = new RegistFragment();
        LoginFragment login = new LoginFragment();
        // Both fragments are added to the same container in one commitNow, so both views exist
        // before the taps.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, regist)
                .add(android.R.id.content, login).commitNow();
        String phone = "13900000003";
        ((EditText) regist.getView().findViewById(R.id.et_phoneNum)).setText(phone);
        tap(regist, R.id.tv_SafeNum);
        run.settle();
        assertNotNull(run.server.validCode(phone, "1"));
        TextView getCode = regist.getView().findViewById(R.id.tv_SafeNum);
        // Right after the code is sent the label counts down in the fifties, such as "59秒后重新获取",
        // and it returns to gain_code after 60 s.
        assertTrue(getCode.getText().toString().matches("5\\d秒后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(host.getString(R.string.gain_code), getCode.getText().toString());

        tap(regist, R.id.iv_openRegistPwd);
        assertEquals(InputType.TYPE_CLASS_TEXT, inputClass(regist, R.id.et_registPwd));
        tap(login, R.id.iv_openPwd);
        assertEquals(InputType.TYPE_CLASS_TEXT, inputClass(login, R.id.et_safeNum));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        LoginActivity login = run.open(LoginActivity.class, new Intent(run.app, LoginActivity.class));
        tap(login, R.id.tv_forget);
        Activity forget = run.follow();
        // The phone row is VISIBLE when the password is forgotten, and GONE on the change screen
        // reached from 我的.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.car_phone_num).getVisibility());

        tapShows(forget, R.id.tv_getcode, "请输入登录帐号");
        type(forget, R.id.tv_phone, AppRun.DEMO_PHONE);
        tap(forget, R.id.tv_getcode);
        run.settle();
        assertFalse(forget.findViewById(R.id.tv_getcode).isEnabled());
        type(forget, R.id.tv_code, run.server.validCode(AppRun.DEMO_PHONE, "2"));
        type(forget, R.id.tv_psw, "new12345");
        type(forget, R.id.tv_psw_new, "new1234");
        // Passwords of different lengths, new12345 against new1234, are rejected before any
        // request is sent.
        tapShows(forget, R.id.but_login, "两次密码不一致，请重新输入!");
        type(forget, R.id.tv_psw_new, "new12345");
        tap(forget, R.id.but_login);

        assertEquals(".login.LoginActivity null", screenOf(run.nextStarted()));
        assertTrue(forget.isFinishing());
        // The 333 login with new12345 shows that the reset was saved on the server.
        assertEquals(333, run.login(AppRun.DEMO_PHONE, "new12345").getCode());
    }

    @Test
    public void passwordIsChangedFromTheMeTabThenTheUserLogsInAgain() throws Exception {
        run.loggedIn();
        MainActivity main = run.open(MainActivity.class, new Intent(run.app, MainActivity.class));
        run.settle();
        main.tabHost.setCurrentTabByTag("我的");
        run.settle();
        tap(main, R.id.re_forget);
        Activity change = run.follow();
        assertEquals(View.GONE, change.findViewById(R.id.car_phone_num).getVisibility());

        // The change screen sends the code without a phone number being typed, since that row is
        // hidden for a logged-in user.
        tap(change, R.id.tv_getcode);
        run.settle();
        type(change, R.id.tv_code, run.server.validCode(AppRun.DEMO_PHONE, "3"));
        type(change, R.id.tv_psw, "new12345");
        type(change, R.id.tv_psw_new, "new12345");
        tap(change, R.id.but_login);

        assertEquals(".login.LoginActivity null", screenOf(run.nextStarted()));
        // Both MainActivity and the change screen finish, leaving only LoginActivity.
        assertTrue(main.isFinishing());
        assertTrue(change.isFinishing());
        assertEquals(308, run.login(AppRun.DEMO_PHONE, "new12345").getCode());   // the new password; the gesture stays
    }
}
