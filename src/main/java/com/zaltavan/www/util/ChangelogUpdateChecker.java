/*
 * Runs one update check against the service and routes the reply by result code. An update reply
 * opens a changelog dialog, code 308 starts GesturesPwYanZhengActivity, and code 500 shows a fixed
 * changelog marked as the latest version. For an update reply, the URL is stored in downloadUrl;
 * confirming the dialog requests a permission and then downloads the APK under a ProgressDialog,
 * and the finished file is passed to ToastUtil.installApk. checkUpdate must run first, because
 * downloadApk reads the URL it stores.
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
import com.zaltavan.www.view.dialog.ChangelogDialog;
import com.zaltavan.www.view.dialog.ProgressDialog;
import jsd.lib.request.DownloadListener;
import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.FileUtil;

import java.io.File;
import java.util.List;

public class ChangelogUpdateChecker {

    private Context context;
    /**
     * Null until a 200 reply arrives; downloadApk passes it straight to FileDownloader.
     */
    private String downloadUrl;
    private ChangelogDialog changelogDialog;

    public ChangelogUpdateChecker(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        // A new dialog on each call, so repeated checks never reuse an earlier dialog's text or
        // listener.
        changelogDialog = new ChangelogDialog(context);
        // The installed version code is passed as the last argument of the request.
        int versionCode = VersionHelper.getVersionCode(context);

        ApiProvider.getService(context).checkUpdate(new RequestCallback<UpdateVersions>() {
            @Override
            public void onResult(Result<UpdateVersions> result) {
                // Codes other than 200, 308 and 500 match no case, so nothing at all is shown for
                // them.
                switch (result.getCode()) {
                    case 200:
                        // Stored before the dialog appears, so the download started from its
                        // confirm button has a URL to fetch.
                        downloadUrl = result.getData().getUrl();
                        changelogDialog.setSureListener(new ChangelogDialog.ChangelogDialogListener() {
                            @Override
                            public void onSure() {
                                requestWritePermission();
                            }
                        });
                        changelogDialog.setTitleText(result.getData().getString());
                        changelogDialog.show();
                        break;
                    // Opens GesturesPwYanZhengActivity with the extra "code" set to the string
                    // "308" and shows no dialog.
                    case 308:
                        Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                        intent.putExtra("code", "308");
                        context.startActivity(intent);
                        break;
                    // Shows a fixed changelog text in the latest-version state; confirming it only
                    // shows a toast and starts no download.
                    case 500:
                        changelogDialog.setTitleText("更新内容：\n\n1、增加部分页面显示项目名称。");
                        changelogDialog.show();
                        changelogDialog.showLatestVersion();
                        changelogDialog.setSureListener(new ChangelogDialog.ChangelogDialogListener() {
                            @Override
                            public void onSure() {
                                ToastUtil.show(context, "已是最新版本，无需更新！");
                            }
                        });
                        break;
                }
            }

            @Override
            public void handleError(String errorMsg, Exception e) {
                super.handleError(errorMsg, e);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                // Request failures end in this toast; handleError just delegates to the base
                // callback.
                ToastUtil.show(context, "数据错误，请重试");
            }
        }, context, versionCode);

    }

    /**
     * The download starts only after the permission is granted. A denial shows a string resource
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
        // The dialog is started before the download so progress callbacks have somewhere to
        // report.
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
                // The progress fraction is scaled to a percent and truncated, so 0.375 becomes
                // 37.5 and then 37.
                progressDialog.setProgress((int)(100*progress));
            }

            @Override
            public void onDownloaded(File file) {
                progressDialog.dismiss();
                ToastUtil.installApk(file.toString(), context);
            }
        };
        // Saves into FileUtil.getDownloadDir with a name built from the installed version code;
        // for example, code 12 gives a name ending in "(12).apk".
        FileDownloader.downloadFile(downloadListener, context, this.downloadUrl, FileUtil.getDownloadDir(context), "iAmoy(" + VersionHelper.getVersionCode(context) + ").apk");

    }
}
