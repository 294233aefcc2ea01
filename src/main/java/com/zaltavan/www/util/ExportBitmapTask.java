/*
 * Saves one Bitmap as a JPEG named by timestamp in the picture directory. The work runs on a
 * background thread while a loading dialog is shown, and a toast reports the outcome. The result
 * string is the saved path, or null when saving threw or the task was already cancelled.
 */
package com.zaltavan.www.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.dialog.LoadingDialog;
import jsd.lib.util.FileUtil;

import java.io.File;

public class ExportBitmapTask extends AsyncTask<Bitmap, Integer, String> {

    private Context context;
    private LoadingDialog loadingDialog;
    private Bitmap bitmap;

    public ExportBitmapTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("导出中....");
        loadingDialog.show();
    }

    @Override
    protected String doInBackground(Bitmap... params) {
        return saveBitmap(params);
    }

    protected String saveBitmap(Bitmap...params) {
        String s = null;
        if (!isCancelled()) {
            try {
                // Only the first bitmap is used. Keeping it in the field lets onSaveFinished
                // recycle it afterwards.
                bitmap = params[0];
                // The timestamp is precise only to the second, so two exports in the same second
                // get the same file name.
                String timeStr = DateUtil.formatNow("yyyyMMddHHmmss");
                s = ScreenshotSaver.saveBitmap(context, FileUtil.getPictureDir() + File.separator + timeStr + ".jpg", false, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return s;
    }

    @Override
    protected void onPostExecute(String s) {
        onSaveFinished(s);
    }

    protected void onSaveFinished(String s) {
        super.onPostExecute(s);
        loadingDialog.dismiss();
        // The bitmap is recycled here, so the caller must not use it after executing the task.
        bitmap.recycle();
        if (s == null) {
            ToastUtil.show(context, R.string.image_export_error);
        } else {
            ToastUtil.show(context, "截图已保存入相册");
        }
    }
}
