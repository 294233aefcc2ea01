/*
 * Draws a View into a Bitmap and writes bitmaps to storage as JPEG files. captureAndSave first
 * requests a permission, then draws the view at its measured size and hands the bitmap to
 * ExportBitmapTask, which calls saveBitmap off the main thread. saveBitmap creates any missing
 * directories, writes the file, and sends a media-scanner broadcast so the image is indexed.
 */
package com.zaltavan.www.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.permission.PermissionCallback;
import com.zaltavan.www.permission.PermissionHelper;
import jsd.lib.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScreenshotSaver {

    public static String saveBitmap(Context context, String path, boolean isDir, Bitmap bitmap) throws FileNotFoundException {
        File f;
        // With isDir true, path names a directory and the file name is the current time to the
        // second plus ".jpg"; with isDir false, path is the full file path.
        if (isDir) {
            File file = new File(path);
            Date date = new Date();
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
            String fileName = time + ".jpg";
            if (!file.exists()) {
                FileUtil.mkdirs(file);
            }
            f = new File(file, fileName);
        } else {
            f = new File(path);
            if (!f.getParentFile().exists()) {
                FileUtil.mkdirs(f.getParentFile());
            }
        }


        // Throws FileNotFoundException when the file cannot be opened for writing. Compression
        // uses JPEG quality 100.
        FileOutputStream fOut = new FileOutputStream(f);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        FileUtil.close(fOut);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + f.getPath())));

        return f.getPath();
    }

    public static Bitmap captureView(View view, int width, int height) {
        // ARGB_8888 takes four bytes per pixel, so 1080 by 1920 is about 8.3 MB. Width and height
        // must both be positive, or createBitmap throws.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);

        return returnedBitmap;
    }

    public static void captureAndSave(Context context, final View view) {
        PermissionHelper.requestPermission(context, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> grantedPermissions) {
                // Uses the measured size, so the view must already have been measured; before
                // that, both values are 0.
                Bitmap bp = captureView(view, view.getMeasuredWidth(), view.getMeasuredHeight());
                if (bp != null)
                {
                    new ExportBitmapTask(context).execute(bp);
                }
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                ToastUtil.show(context, R.string.please_open_writer_permission);
            }
        });

    }
}
