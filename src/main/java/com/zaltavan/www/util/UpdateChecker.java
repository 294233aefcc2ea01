/*
 * Checks the service for a newer build and acts on the result code. Code 200 stores the download
 * URL and opens an UpdateDialog titled with the reply message. Code 308 starts
 * GesturesPwYanZhengActivity, and any other code shows a toast only when mode is 1. Confirming the
 * dialog requests a permission; once it is granted, the APK downloads under a ProgressDialog and
 * the file goes to ToastUtil.installApk. downloadUrl is written by checkUpdate and read by
 * downloadApk, so a download follows only a 200 reply.
 */
package com.zaltavan.www.util;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.api.FileDownloader;
import com.zaltavan.www.bean.UpdateVersions;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.permission.PermissionCallback;
import com.zaltavan.www.permission.PermissionHelper;
import com.zaltavan.www.view.dialog.ProgressDialog;
import com.zaltavan.www.view.dialog.UpdateDialog;
import jsd.lib.request.DownloadListener;
import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.FileUtil;

import java.io.File;
import java.util.List;

public class UpdateChecker {

    private Context context;
    private String downloadUrl;
    /**
     * Only the value 1 makes a no-update reply visible; any other value keeps it silent.
     */
    private int mode;

    public UpdateChecker(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void checkUpdate() {
        int versionCode = VersionHelper.getVersionCode(context);

        // Only onResult is overridden here, so request errors get RequestCallback's default
        // handling and no toast from this class.
        ApiProvider.getService(context).checkUpdate(new RequestCallback<UpdateVersions>() {
            @Override
            public void onResult(Result<UpdateVersions> result) {
                if (result.getCode() == 200) {
                    downloadUrl = result.getData().getUrl();
                    UpdateDialog updateDialog = new UpdateDialog(context);
                    // The title comes from the reply's message, not from the string field of its
                    // data.
                    updateDialog.setTitle(result.getMsg());
                    updateDialog.show();
                    // Confirming the dialog is the only path to requestWritePermission, and so to
                    // the download.
                    updateDialog.setSureListener(new UpdateDialog.UpdateDialogListener() {
                        @Override
                        public void onSure() {
                            requestWritePermission();
                        }
                    });
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    context.startActivity(intent);
                } else{
                    if (mode == 1) {
                        ToastUtil.show(context, "已是最新版本无需更新");
                    }
                }
            }
        }, context, versionCode);
    }

    /**
     * The download starts only once the permission is granted. A denial shows a string resource
     * and downloads nothing.
     */
    private void requestWritePermission() {
        PermissionHelper.requestPermission(context, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> grantedPermissions) {
                downloadApk();
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                ToastUtil.show(context, R.string.please_open_writer_permission);
            }
        });
    }

    private void downloadApk() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.startDownloading();
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(context, "下载失败，请重试");
                // Stops and dismisses the dialog so a failed download leaves nothing on screen.
                progressDialog.stopDownloading();
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(float progress, long total) {
                // The progress fraction is scaled to a percent and truncated, so 0.999 becomes 99
                // until the download finishes.
                progressDialog.setProgress((int)(100*progress));
            }

            @Override
            public void onDownloaded(File file) {
                progressDialog.dismiss();
                ToastUtil.installApk(file.toString(), context);
            }
        };
        // Saves into FileUtil.getDownloadDir with a name built from the installed version code, so
        // a repeat download at the same version reuses that name.
        FileDownloader.downloadFile(downloadListener, context, this.downloadUrl, FileUtil.getDownloadDir(context), "iAmoy(" + VersionHelper.getVersionCode(context) + ").apk");

    }
}
