/*
 * Signs in against a local StandInServer before each test, then drives
 * StatisticsAnalysisActivity's list through paging, the year picker, pull-to-refresh and opening a
 * document. The @Before method points the app's server setting at the server, logs in through
 * ApiClient with AES-encrypted credentials, and stores the returned openId and token in
 * preferences. It then validates the gesture password, so the activity starts with a session.
 * Asynchronous results land in AtomicReferences that the run helper polls while it advances the
 * main looper. The pull helper plays a drag gesture and the refreshing helper reads the header
 * text.
 */
package com.zaltavan.www.iamoydata.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaltavan.www.api.ApiClient;
import com.zaltavan.www.bean.SsPwDvaliData;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.util.HexEncoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jsd.lib.ptrrefresh.PtrFrameLayout;
import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.ConfigUtils;
import jsd.lib.util.DigestUtil;
import jsd.lib.util.PreferenceUtil;
import standin.server.StandInServer;

/** The analysis list against the stand-in server: pages come in as the list is scrolled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StatisticsAnalysisActivityTest {
    /**
     * Started fresh in signIn and stopped in tearDown, so each test gets its own server and URL.
     */
    private StandInServer server;
    /**
     * The Robolectric application, shared by preference writes and ApiClient calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The server setting must be saved before the login call so that the request goes to this
     * test's server.
     */
    @Before
    public void signIn() throws Exception {
        server = StandInServer.start(0);
        PreferenceUtil.save(context, ConfigUtils.PREFS, "server", server.url());
        // Signs in as LoginActivity does, then sets the gesture password, which opens the session.
        String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = "123456789";
        // Key and IV are each 16 characters (indices 9 to 24) of a digest, lower-cased, so their
        // ASCII bytes make a 128-bit AES key and a 16-byte CBC IV.
        String key = DigestUtil.digest(ts + nonce).substring(9, 25).toLowerCase();
        String iv = DigestUtil.digest(key).substring(9, 25).toLowerCase();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        JSONObject payload = new JSONObject().put("user", "13800000000").put("pwd", "demo1234").put("equipCode", "dev1");
        // The ciphertext is sent as hex, and the last login argument is the upper-cased digest of
        // ts, nonce and this hex string.
        String secret = HexEncoder.encode(cipher.doFinal(payload.toString().getBytes("utf-8")));
        final AtomicReference<Result<User>> user = new AtomicReference<>();
        ApiClient.getInstance().login(new RequestCallback<User>() {
            @Override
            public void onResult(Result<User> result) {
                user.set(result);
            }
        }, context, ts, nonce, secret, DigestUtil.digest(ts + nonce + secret).toUpperCase());
        // Login answers through a callback, so the looper is run until a result arrives; getData()
        // on the next lines assumes it succeeded.
        run(() -> user.get() != null);
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "openId", user.get().getData().getOpenId());
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "token", user.get().getData().getLocalToken());
        final AtomicReference<Result<SsPwDvaliData>> gesture = new AtomicReference<>();
        ApiClient.getInstance().validatePassword(new RequestCallback<SsPwDvaliData>() {
            @Override
            public void onResult(Result<SsPwDvaliData> result) {
                gesture.set(result);
            }
        }, context, "0125");
        // Only arrival is awaited; the result's content is not checked.
        run(() -> gesture.get() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper, frames included, until the condition holds. */
    private static void run(Callable<Boolean> condition) throws Exception {
        // The deadline uses the wall clock, so a hung request fails the test after 10 seconds
        // instead of looping forever.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any waiting, so one that already holds returns at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The real sleep lets work off the main thread progress, while idleFor runs callbacks
            // it has posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void theLatestYearPagesInWhileScrolledAndStopsAtItsLastDocument() throws Exception {
        StatisticsAnalysisActivity activity = Robolectric.buildActivity(StatisticsAnalysisActivity.class).setup().get();
        // The activity colours the status bar with the main title colour.
        assertEquals(ContextCompat.getColor(activity, R.color.color_bg_main_title), activity.getWindow().getStatusBarColor());
        final RecyclerView list = activity.findViewById(R.id.analysis_Recycler);
        final TextView year = activity.findViewById(R.id.tv_select);

        // The server's latest year, 2018, has 14 documents: a first page of 10 and a load-more row.
        run(() -> list.getAdapter().getItemCount() == 11);
        // The picker label starts on the latest year without user input.
        assertEquals("2018", year.getText().toString());

        // Showing the load-more row, position 10, fetches page two: 4 more documents make 14 rows,
        // and the load-more row is gone.
        list.scrollToPosition(10);
        run(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        // Another second on the last row must fetch nothing, which shows paging stops once all 14
        // are in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(14, list.getAdapter().getItemCount());

        // Picking 2017 in the year picker starts that year over: its 9 documents, nothing more.
        year.performClick();
        // The picker's dialog: a row of buttons (cancel, confirm) over the year wheel.
        ViewGroup wheels = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Child 0 of the content view holds two rows: the buttons at 0 and the wheel's container
        // at 1.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) wheels.getChildAt(0)).getChildAt(1)).getChildAt(0);
        // The index in the displayed values becomes the wheel value, which assumes the wheel
        // counts from 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("2017"));
        ((ViewGroup) ((ViewGroup) wheels.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        // Nine documents are less than a page of 10, so no load-more row follows them: 9 rows, not
        // 10.
        run(() -> list.getAdapter().getItemCount() == 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("2017", year.getText().toString());
    }

    @Test
    public void pullingTheListDownStartsItOverAndARowOpensItsDocument() throws Exception {
        StatisticsAnalysisActivity activity = Robolectric.buildActivity(StatisticsAnalysisActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.analysis_Recycler);
        // The first page of 10 plus the load-more row.
        run(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        run(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(0);
        // Back at the top with all 14 loaded, so the pull can start at the list's head.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        final PtrFrameLayout refresh = activity.findViewById(R.id.ptrRefresh);
        pull(refresh);
        // Done when the list is back to one page, 11 rows, and the header no longer shows the
        // refreshing text.
        run(() -> list.getAdapter().getItemCount() == 11 && !refreshing(refresh));

        // Position 1 is the second document of the reloaded first page.
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_abalysis_title);
        // Tapping the row's details area starts StatisticsDetailsActivity with the document's
        // address in the "url" extra.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_details).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        StatisticsDetailsActivity details = Robolectric.buildActivity(StatisticsDetailsActivity.class, next).setup().get();
        WebView page = details.findViewById(R.id.webview);
        // The detail screen loads exactly that extra into its WebView and hides tv_details.
        assertEquals(next.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, details.findViewById(R.id.tv_details).getVisibility());
        // The url is the stand-in's page of the tapped document.
        Scanner html = new Scanner(new URL(next.getStringExtra("url")).openStream(), "utf-8").useDelimiter("\\A");
        // The page is fetched over HTTP from the server itself, and the tapped row's title must
        // appear in it.
        assertTrue(html.next().contains(title.getText()));
    }

    @Test
    public void afterAFailedFirstLoadTheEmptyListIsPulledToTryAgain() throws Exception {
        // Port 1 on the loopback has no listener, so the first load fails to connect.
        PreferenceUtil.save(context, ConfigUtils.PREFS, "server", "http://127.0.0.1:1");   // no server answers
        StatisticsAnalysisActivity activity = Robolectric.buildActivity(StatisticsAnalysisActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.analysis_Recycler);
        // A dialog that was shown and then dismissed marks the end of the failed load.
        run(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // After the failure the adapter has no rows at all, not even a load-more row.
        assertEquals(0, list.getAdapter().getItemCount());

        // The address is put back before the pull, so the retry reaches the server and fills the
        // first page.
        PreferenceUtil.save(context, ConfigUtils.PREFS, "server", server.url());
        pull(activity.findViewById(R.id.ptrRefresh));
        run(() -> list.getAdapter().getItemCount() == 11);
    }

    /** A finger drags the top of the list down and lets go. */
    private static void pull(PtrFrameLayout refresh) {
        // Every event shares this one timestamp.
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves run from y=120 to y=900 in steps of 20, which gives 40 moves and an 800-pixel drag
        // from the DOWN at 100.
        for (int y = 120; y <= 900; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /** The pull-to-refresh header says it is refreshing. */
    private static boolean refreshing(PtrFrameLayout refresh) {
        // Child 0 of the PtrFrameLayout is taken to be the header TextView, and its text is
        // compared with the label shown while refreshing.
        return "正在刷新...".equals(((TextView) refresh.getChildAt(0)).getText().toString());
    }
}
