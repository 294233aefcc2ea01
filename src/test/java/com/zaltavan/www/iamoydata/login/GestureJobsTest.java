/*
 * Runs the gesture password screens through Robolectric: setup on GesturesPwSheZhiActivity, the
 * check on GesturesPwYanZhengActivity with its fingerprint path, and the device-local reset on
 * RestGesturesPwdActivity. Gestures are drawn with AppRun.draw as lists of point indices. The
 * codes that run.login returns (333 before a gesture is saved, 308 after) decide which screen a
 * test opens, and a later login proves what the server stored. The helper started turns a started
 * intent into one comparable string.
 */
package com.zaltavan.www.iamoydata.login;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltavan.www.AppRun;
import com.zaltavan.www.AppRunTest;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.MainActivity;
import com.zaltavan.www.view.gesturelock.GestureLockViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import static com.zaltavan.www.AppRun.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture password jobs: setup and check on the server, the fingerprint path, the local reset. */
@RunWith(RobolectricTestRunner.class)
public class GestureJobsTest extends AppRunTest {
    /** Opens a gesture screen the way its callers do and lets it lay out. */
    private <T extends Activity> T gestureScreen(Class<T> type, String code) {
        // The code extra carries the login answer that the screen was reached with; the
        // after-register path passes null instead.
        T screen = run.open(type, new Intent(run.app, type).putExtra("code", code));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String started(Intent intent) {
        // getShortClassName is relative to the package, giving for example
        // ".login.GesturesPwYanZhengActivity 308", and a missing code extra prints as "null".
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("code");
    }

    @Test
    public void setupNeedsFourPointsThenSavesTheGestureAndGoesToTheCheck() throws Exception {
        run.login(AppRun.DEMO_PHONE, AppRun.DEMO_PASSWORD);          // answered 333: no gesture yet
        GesturesPwSheZhiActivity setup = gestureScreen(GesturesPwSheZhiActivity.class, "333");
        // Three points are too few, so the toast appears and no screen is started.
        draw(setup.findViewById(R.id.gesturelock), 0, 4, 8);
        run.settle();
        assertEquals("最少连接4个点，请重新设置", toast());

        // Four points are accepted: the gesture is saved and the check screen opens with code 308.
        draw(setup.findViewById(R.id.gesturelock), 0, 4, 8, 5);
        assertEquals(".login.GesturesPwYanZhengActivity 308", started(run.nextStarted()));
        assertTrue(setup.isFinishing());
        // The next login answers 308 instead of 333, which shows that the gesture reached the
        // server.
        assertEquals(308, run.login(AppRun.DEMO_PHONE, AppRun.DEMO_PASSWORD).getCode());   // saved on the server
    }

    @Test
    public void setupOpenedAfterRegisteringGoesToLogin() throws Exception {
        run.register("13900000003", "pw123456");

        // Without a code, a finished setup leads to LoginActivity instead of the check screen.
        GesturesPwSheZhiActivity setup = gestureScreen(GesturesPwSheZhiActivity.class, null);
        draw(setup.findViewById(R.id.gesturelock), 2, 4, 6, 7);
        assertEquals(".login.LoginActivity null", started(run.nextStarted()));
    }

    @Test
    public void checkOpensMainOnTheRightPatternAndShowsTheServersMessageOtherwise() throws Exception {
        run.loggedIn();
        run.login(AppRun.DEMO_PHONE, AppRun.DEMO_PASSWORD);          // a new session: 308
        GesturesPwYanZhengActivity check = gestureScreen(GesturesPwYanZhengActivity.class, "308");
        // Robolectric's fingerprint manager reports no hardware by default, so fpv stays
        // INVISIBLE.
        assertEquals(View.INVISIBLE, check.findViewById(R.id.fpv).getVisibility());   // no sensor here

        // A wrong pattern shows the server's message as a toast and leaves the screen open; the
        // pattern 0, 1, 2, 5 then passes.
        draw(check.findViewById(R.id.gesturelock), 0, 1, 2, 4);
        run.settle();
        assertEquals("手势密码错误，请重试", toast());
        assertFalse(check.isFinishing());

        draw(check.findViewById(R.id.gesturelock), 0, 1, 2, 5);
        assertEquals(".main.MainActivity null", started(run.nextStarted()));
        assertTrue(check.isFinishing());
    }

    @Test
    public void fromALockedSessionAFingerprintOpensMainAndItsHomeLoads() throws Exception {
        run.loggedIn();
        assertEquals(308, run.login(AppRun.DEMO_PHONE, AppRun.DEMO_PASSWORD).getCode());   // locked again
        ShadowFingerprintManager sensor = Shadow.extract(run.app.getSystemService(FingerprintManager.class));
        // Hardware and one enrolled fingerprint are set before the screen opens, because fpv's
        // visibility is checked right after it opens.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        GesturesPwYanZhengActivity check = gestureScreen(GesturesPwYanZhengActivity.class, "308");
        assertEquals(View.VISIBLE, check.findViewById(R.id.fpv).getVisibility());

        sensor.authenticationFails();
        // After one failed attempt the toast reports four tries left.
        assertEquals("指纹不匹配，剩余 4 次机会", toast());
        sensor.authenticationSucceeds();
        Activity main = run.follow();
        assertEquals(MainActivity.class, main.getClass());
        run.settle();
        assertEquals(1 + 8, ((RecyclerView) main.findViewById(R.id.home_Recycler)).getAdapter().getItemCount());
        // Once the fingerprint succeeds, MainActivity starts nothing further, so there is no
        // second gesture check.
        assertNull(shadowOf(run.app).peekNextStartedActivity());     // no gesture check again
    }

    @Test
    public void localResetChecksTheOldGestureThenTakesANewOneDrawnTwice() {
        // A separate lock view stores the gesture on the device; it is measured and laid out at
        // 300 by 300 so that draw has point positions to hit.
        GestureLockViewGroup earlier = new GestureLockViewGroup(run.app);    // the gesture kept on this device
        earlier.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        earlier.layout(0, 0, 300, 300);
        // In set mode the gesture is drawn twice, just as the reset below needs two matching
        // draws.
        earlier.beginSetPassword();
        draw(earlier, 0, 1, 2, 5);
        draw(earlier, 0, 1, 2, 5);

        RestGesturesPwdActivity reset = run.open(RestGesturesPwdActivity.class, new Intent(run.app, RestGesturesPwdActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        View lock = reset.findViewById(R.id.gesturelock);
        TextView state = reset.findViewById(R.id.tv_state);
        // The reset first checks the old gesture: three points are rejected, and 0, 1, 2, 5
        // matches the one stored above.
        draw(lock, 0, 1, 2);
        assertEquals(reset.getString(R.string.gesture_pwd_error), state.getText().toString());
        draw(lock, 0, 1, 2, 5);
        assertEquals(reset.getString(R.string.gesture_input_new_pwd), state.getText().toString());
        draw(lock, 3, 4, 5);
        assertEquals(reset.getString(R.string.gesture_limit_set_4_point), state.getText().toString());
        draw(lock, 3, 4, 5, 8);
        assertEquals(reset.getString(R.string.gesture_next_draw_pwd), state.getText().toString());
        // A second draw that differs is rejected; the next two matching draws, 3, 4, 5, 8, then
        // finish the reset.
        draw(lock, 3, 4, 5, 7);
        assertEquals(reset.getString(R.string.gesture_two_draw_pwd_is_diff), state.getText().toString());
        draw(lock, 3, 4, 5, 8);
        draw(lock, 3, 4, 5, 8);
        assertEquals(reset.getString(R.string.gesture_reset_success), toast());
        assertTrue(reset.isFinishing());
    }
}
