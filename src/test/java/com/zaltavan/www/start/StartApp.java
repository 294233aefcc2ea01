package com.zaltavan.www.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.zaltavan.www.iamoydata.WelecomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import jsd.lib.util.ConfigUtils;
import jsd.lib.util.PreferenceUtil;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app here the way a phone does, with Robolectric as the host. It starts the
 * stand-in server and points the app's server setting at it, grants the permissions and sets the
 * device id (the device's part), launches WelecomActivity with the manifest's Application, runs
 * the splash, follows the screens the app opens, prints which one shows and saves a picture of it
 * (target/start/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 picks a free port. The app reaches the server only through the saved "server"
        // setting.
        StandInServer server = StandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.save(app, ConfigUtils.PREFS, "server", server.url());
        // Granted up front so the screens the app opens are not permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app reads the device id through TelephonyManager.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");

        Activity screen = Robolectric.buildActivity(WelecomActivity.class).setup().get();
        // 300 rounds of 100 ms give the app 30 s of looper time. Each started screen replaces the
        // last, and only the final one is printed and pictured.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The next screen is built from its intent, so extras reach it as on a device.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        System.out.println("Screen: " + screen.getClass().getName());

        View root = screen.getWindow().getDecorView();
        // The qualifiers give a 1080 x 1920 px screen (360 x 640 dp at 3x). NATIVE graphics mode
        // lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
        server.stop();
    }
}
