/*
 * Fetches a URL into the given directory and file name with OkHttpUtils, tagging the request with
 * the Context, and relays errors, the saved File and progress to the matching DownloadListener
 * methods.
 */
package com.zaltavan.www.api;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import jsd.lib.request.DownloadListener;
import okhttp3.Call;

public class FileDownloader {

    /**
     * Every callback calls the listener without a null check, so a null listener throws when the
     * first event arrives.
     */
    public static void downloadFile(final DownloadListener listener, Context context, String url,
                                    String destFileDir, String destFileName) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.tag(context);
        getBuilder.url(url);
        getBuilder.build().execute(new FileCallBack(destFileDir, destFileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(File response, int id) {
                listener.onDownloaded(response);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                listener.onProgress(progress, total);
            }
        });
    }

}
