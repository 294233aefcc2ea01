/*
 * Checks the update flow: a signed-in AppRun has storage permission denied, and the server
 * publishes version 2.0 with a one-line changelog. One test opens MainActivity, confirms the
 * update offer and allows storage, then checks the progress dialog and the install intent. It also
 * opens the downloaded package as a zip. The other starts ChangelogUpdateChecker on a bare
 * activity, refuses storage, and checks that nothing downloads. The answerPermission helper plays
 * the permission screen between the confirm tap and the download.
 */
package com.zaltavan.www.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.yanzhenjie.permission.PermissionActivity;
import com.zaltavan.www.AppRun;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.MainActivity;
import com.zaltavan.www.view.dialog.ChangelogDialog;
import com.zaltavan.www.view.dialog.ProgressDialog;
import com.zaltavan.www.view.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.zip.ZipInputStream;

import jsd.lib.util.FileUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app update: the stand-in offers a newer build, which is downloaded once storage is allowed. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * Published as the changelog in setUp and expected verbatim as the changelog dialog's title.
     */
    private static final String CHANGES = "1. 新增季度数据。";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.loggedIn();
        // Both storage permissions start denied, so confirming an update always goes through the
        // permission request.
        shadowOf(run.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Version code 2 and name 2.0; the tests find these in the dialog title and in version.txt
        // inside the package.
        run.server.publishApk(2, "2.0", CHANGES);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Plays the system's permission dialog: the user allows or refuses what the app asked for. */
    private void answerPermission(boolean allow) throws Exception {
        PermissionActivity ask = (PermissionActivity) run.follow();
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        // One result per requested permission, all the same, so a partial grant is never tested.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // The shadow application is granted the permissions before the callback, so any
            // permission check the app makes afterwards agrees with the answer.
            shadowOf(run.app).grantPermissions(asked.requestedPermissions);
        }
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // The request went to the system's permission screen, which is played here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(run.app).getNextStartedActivity().getAction());
    }

    @Test
    public void aNewerBuildIsOfferedWhenTheMainScreenOpensAndGoesToTheInstaller() throws Exception {
        AppConfig.noRightMenus = "[]";
        run.open(MainActivity.class, new Intent(run.app, MainActivity.class));
        run.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer appears without a tap, once MainActivity opens and settles.
        assertTrue(offer instanceof UpdateDialog && offer.isShowing());
        assertTrue(((TextView) offer.findViewById(R.id.dialog_title_name)).getText().toString().contains("2.0"));

        offer.findViewById(R.id.dialog_btn_sure).performClick();
        answerPermission(true);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // By the time the install intent is taken, the progress dialog has been dismissed.
        Intent install = run.nextStarted();
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets read access to the content URI through this flag.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Shared through the app's file provider: the package the stand-in serves for version 2.
        assertEquals(run.app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        // The file name is the URI's last segment, resolved against the app's download directory.
        File file = new File(FileUtil.getDownloadDir(run.app), install.getData().getLastPathSegment());
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(file))) {
            assertEquals("version.txt", apk.getNextEntry().getName());
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            // Reads the first entry byte by byte until read returns -1 at its end.
            for (int b; (b = apk.read()) >= 0; ) {
                text.write(b);
            }
            assertTrue(text.toString("UTF-8").contains("versionCode=2"));
        }
    }

    @Test
    public void theChangelogShowsTheNewBuildsChangesAndRefusedStorageDownloadsNothing() throws Exception {
        // A bare Activity is enough here; the checker needs only an activity to show its dialog.
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        new ChangelogUpdateChecker(me).checkUpdate();
        run.settle();
        Dialog changelog = ShadowDialog.getLatestDialog();
        assertTrue(changelog instanceof ChangelogDialog && changelog.isShowing());
        assertEquals(CHANGES, ((TextView) changelog.findViewById(R.id.dialog_title_name)).getText().toString());

        changelog.findViewById(R.id.dialog_btn_sure).performClick();
        answerPermission(false);
        run.settle();
        // Refusing storage shows this toast, shows no progress dialog and starts no installer.
        assertEquals(me.getString(R.string.please_open_writer_permission), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }
}
