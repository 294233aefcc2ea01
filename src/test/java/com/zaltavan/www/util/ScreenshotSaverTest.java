/*
 * Tests ScreenshotSaver.captureAndSave on a bare activity with a 200 by 100 TextView as the chart.
 * Each test calls it and then answers the storage request through answerPermissionRequest. That
 * helper launches the PermissionActivity the call started, replies for both permissions and checks
 * that the helper finishes. With permission granted, the picture is written behind a loading
 * dialog and a media scan is broadcast; a failed write or a refusal each shows its own toast
 * instead.
 */
package com.zaltavan.www.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.yanzhenjie.permission.PermissionActivity;
import com.zaltavan.www.Await;
import com.zaltavan.www.iamoydata.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The screenshot job: storage permission asked through PermissionHelper, then the picture saved
 * behind the loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotSaverTest {
    /**
     * The pair the permission request is expected to hold; the helper asserts two requested
     * permissions.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Activity activity;
    private View chart;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The chart is laid out to a fixed 200 by 100 so it has a real size to draw into a bitmap.
        chart = new TextView(activity);
        chart.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 200, 100);
    }

    /** Plays the system's permission dialog: the user answers with the given results. */
    private void answerPermissionRequest(int result) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The save first starts PermissionActivity; nothing is written before the answer.
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        PermissionActivity helper = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(helper).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // Both entries get the same result, so partial grants are not covered.
        helper.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result, result});
        // The helper activity finishes after handing on the result.
        assertTrue(helper.isFinishing());
    }

    @Test
    public void grantedStorageSavesThePictureBehindTheLoadingDialog() throws Exception {
        ScreenshotSaver.captureAndSave(activity, chart);
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);

        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("导出中....", ((TextView) loading.findViewById(R.id.tv_mesg)).getText().toString());
        assertTrue(((AVLoadingIndicatorView) loading.findViewById(R.id.avi)).isShown());
        // No toast yet, because the save is still running behind the dialog.
        assertNull(ShadowToast.getTextOfLatestToast());

        Await.until(() -> !loading.isShowing());
        File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file in the public Pictures folder: the .jpg just written, and it is not
        // empty.
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".jpg") && pictures[0].length() > 0);
        assertEquals("截图已保存入相册", ShadowToast.getTextOfLatestToast());
        // Announced to the gallery as a file to scan.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(pictures[0].getPath(), scan.getData().getPath());
    }

    @Test
    public void aFailedSaveSaysSoInsteadOfSaved() throws Exception {
        // A file where the picture folder should be: nothing can be written under it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // delete removes an empty directory or a file, so a plain file can take the folder's
        // place.
        pictures.delete();
        pictures.getParentFile().mkdirs();
        // Asserted so the test fails at once if the blocking file could not be made.
        assertTrue(pictures.createNewFile());
        ScreenshotSaver.captureAndSave(activity, chart);
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);

        final Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closes on failure too; only the toast differs.
        Await.until(() -> !loading.isShowing());
        assertEquals(activity.getString(R.string.image_export_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStorageSavesNothingAndAsksToAllowIt() {
        ScreenshotSaver.captureAndSave(activity, chart);
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);

        // A refusal never shows the loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.please_open_writer_permission), ShadowToast.getTextOfLatestToast());
        File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null when the folder was never created, so either null or empty means
        // nothing was saved.
        assertTrue(pictures == null || pictures.length == 0);
    }
}
