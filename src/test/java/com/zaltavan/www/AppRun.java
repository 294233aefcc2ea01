package com.zaltavan.www;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.zaltavan.www.api.ApiClient;
import com.zaltavan.www.bean.Manageauth;
import com.zaltavan.www.bean.SsPwDvaliData;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.bean.Verificode;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.util.HexEncoder;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.ConfigUtils;
import jsd.lib.util.DigestUtil;
import jsd.lib.util.PreferenceUtil;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app here as a phone would: the stand-in server on 127.0.0.1 with the app's server
 * setting pointed at it, the device's part (permissions, device id), screens and server answers.
 */
public final class AppRun {
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "demo1234";
    public static final String DEMO_GESTURE = "0125";

    public final StandInServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public final ApiClient api = ApiClient.getInstance();

    public AppRun() throws Exception {
        // Port 0 lets the system choose a free port; the app takes its server address from the
        // preference saved next.
        server = StandInServer.start(0);
        PreferenceUtil.save(app, ConfigUtils.PREFS, "server", server.url());
        // Granted before any screen opens, so permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fixed device id, so every run reports the same value.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        // Mounted, so external storage directories resolve.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Stops the server after letting the main looper finish its queue: ButterKnife's click
     *  debounce is switched back on there, and the next test's first click must count. */
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** A request through the app's client, waiting for its answer. */
    public <T> Result<T> call(Consumer<RequestCallback<T>> request) throws Exception {
        // Null means no answer yet. A callback that never fires ends in Await's timeout.
        final AtomicReference<Result<T>> got = new AtomicReference<>();
        request.accept(new RequestCallback<T>() {
            @Override
            public void onResult(Result<T> result) {
                got.set(result);
            }
        });
        Await.until(() -> got.get() != null);
        return got.get();
    }

    /** Logs in the way LoginActivity.submitLogin does and keeps the session as it does. */
    public Result<User> login(String user, String pwd) throws Exception {
        // Seconds since the epoch. The key, IV and sign all derive from ts + nonce, and both are
        // sent with the request.
        final String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = "123456789";
        // substring(9, 25) is 16 characters, so the key is 16 bytes when they are ASCII.
        String key = DigestUtil.digest(ts + nonce).substring(9, 25).toLowerCase();
        // The IV is cut from the key's digest the same way; AES-CBC needs exactly 16 IV bytes.
        String iv = DigestUtil.digest(key).substring(9, 25).toLowerCase();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        JSONObject payload = new JSONObject().put("user", user).put("pwd", pwd).put("equipCode", "dev1");
        // UTF-8 JSON is encrypted and then hex-encoded.
        final String secret = HexEncoder.encode(cipher.doFinal(payload.toString().getBytes("utf-8")));
        // The sign covers ts, nonce and the encrypted text, upper-cased.
        final String sign = DigestUtil.digest(ts + nonce + secret).toUpperCase();
        Result<User> result = call(cb -> api.login(cb, app, ts, nonce, secret, sign));
        // Data is read without checking the code, so even a refused login must return data.
        PreferenceUtil.save(app, PrefKeys.userLoginInfoKey, "openId", result.getData().getOpenId());
        PreferenceUtil.save(app, PrefKeys.userLoginInfoKey, "token", result.getData().getLocalToken());
        PreferenceUtil.save(app, PrefKeys.userLoginInfoKey, "username", user);
        PreferenceUtil.save(app, PrefKeys.userLoginInfoKey, "name", result.getData().getUserName());
        return result;
    }

    /** Registers a new account the way RegisterActivity does and keeps its openId as it does. */
    public Result<User> register(String phone, String pwd) throws Exception {
        // The code is requested first; validCode then returns what the server issued for this
        // phone and the same type.
        call((Consumer<RequestCallback<Verificode>>) cb -> api.sendVerificode(cb, app, phone, "1"));
        Result<User> result = call(cb -> api.register(cb, app, phone, pwd, server.validCode(phone, "1")));
        PreferenceUtil.save(app, PrefKeys.userLoginInfoKey, "openId", result.getData().getOpenId());
        return result;
    }

    /**
     * The demo user logged in with the gesture set and checked: a session the data screens accept,
     * and the user's withheld menus kept as the login keeps them.
     */
    public void loggedIn() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // The session passes the data screens only once the gesture has been checked after login.
        call((Consumer<RequestCallback<SsPwDvaliData>>) cb -> api.validatePassword(cb, app, DEMO_GESTURE));
        Result<Manageauth> auth = call(cb -> api.getManageAuth(cb, app, PreferenceUtil.getString(app, PrefKeys.userLoginInfoKey, "openId")));
        // Kept as the list's toString, the form the login stores in AppConfig.
        AppConfig.noRightMenus = auth.getData().getNoRightMenus().toString();
    }

    /** Opens a screen; like the system, it then reports it as the top of the running task. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        // Set before setup, so code reading the top task while the screen is created sees this
        // screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, type);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper and the server's answers run for a while. */
    public void settle() throws Exception {
        // 30 steps of 100 ms give 3 s of looper time. The 10 ms real sleeps, 300 ms in all, let
        // answers from other threads arrive between steps.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for the next screen the app starts and returns its intent. */
    public Intent nextStarted() throws Exception {
        // Peek first, so the intent stays queued until it is taken below.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the next screen the app starts, as the system would. */
    public Activity follow() throws Exception {
        Intent next = nextStarted();
        // Needs an explicit intent: the class is loaded by its component's name.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Drags a finger over the cells (0-8, row by row) of a 3x3 gesture view, then lifts it. */
    public static void draw(View view, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cell centre: column = cell % 3, row = cell / 3. Cell 5 on a 300x300 view gives x =
            // 300 * 2.5 / 3 = 250 and y = 300 * 1.5 / 3 = 150.
            float x = view.getWidth() * (cells[i] % 3 + 0.5f) / 3, y = view.getHeight() * (cells[i] / 3 + 0.5f) / 3;
            // Every event carries the same time. The first cell sends DOWN and the rest send MOVE.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // UP at the last cell's point ends the drag; an empty cells array sends no events.
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
