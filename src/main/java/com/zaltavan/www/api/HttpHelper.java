/*
 * Sends a JSON body as an asynchronous HTTP POST through OkHttpUtils and turns the reply, an
 * object with code, message and data fields, into a Result for a RequestCallback. post returns
 * null at once, and the outcome arrives later in either the error handler or the response handler.
 * A code of 2 shows a toast and logs the user out instead of reaching onResult. Any other code has
 * its data decoded by Gson into the Type the caller chose.
 */
package com.zaltavan.www.api;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaltavan.www.appcontext.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.ConfigUtils;
import jsd.lib.util.LogUtil;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpHelper {


    /**
     * path is joined to the server base by plain concatenation, so path supplies its own leading
     * slash.
     */
    public static <T> Result<T> post(final RequestCallback<T> callback, final Context context, String path, JSONObject content, final Type type, boolean isTextType) {
        PostStringBuilder builder = OkHttpUtils.postString();
        // Tagging the request with the context lets OkHttpUtils find or cancel requests by that
        // context.
        builder.tag(context);
        builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        // ConfigUtils.getServer supplies the base URL, and the literal here is passed as its
        // fallback argument.
        String server = ConfigUtils.getServer(context, "http://203.0.113.10:8131");
        builder.url(server + path);
        builder.content(content.toString());

        // This string joins the URL and the body with no separator. It is used only for logging,
        // both here and when parsing fails.
        final String url = server + path + content.toString();
        callback.logRequest(url);

        builder.build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A transport failure calls handleError with a null
                                        // response before onError, in the same order that
                                        // onResponse uses.
                                        callback.handleError(null, e);
                                        callback.onError(e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // handleError sees every raw response first, even one that
                                        // then fails to parse.
                                        callback.handleError(response, null);
                                        try {
                                            Result result = new Result();
                                            JSONObject obj = new JSONObject(response);
                                            // getInt throws when code is missing or not numeric,
                                            // which lands in the catch and reports onError.
                                            int code = obj.getInt("code");
                                            // A code of 2 means the session has ended. onResult is
                                            // not called, so the caller's callback gets no result
                                            // for this reply.
                                            if (code == 2) {
                                                Toast.makeText(context, "登录超时", Toast.LENGTH_SHORT).show();
                                                AppContext.logout(context);
                                            } else {
                                                // message is required for every code other than 2; a
                                                // reply without it goes to onError.
                                                String msg = obj.getString("message");
                                                if (obj.has("data")) {
                                                    Object objData = obj.get("data");
                                                    Gson gson = new Gson();
                                                    // Object data and array data go through the same
                                                    // Gson call. Any other value, such as a string or
                                                    // JSON null, leaves data unset. Example:
                                                    // {"code":0,"message":"ok","data":[]} with a List
                                                    // type yields an empty list.
                                                    if (objData instanceof JSONObject) {
                                                        result.setData(gson.fromJson(objData.toString(), type));
                                                    } else if (objData instanceof JSONArray) {
                                                        result.setData(gson.fromJson(objData.toString(), type));
                                                    }
                                                } else {
                                                    result.setData(null);
                                                }
                                                result.setMsg(msg);
                                                result.setCode(code);
                                                callback.onResult(result);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtil.error(url + e.getMessage());
                                            callback.onError(e);
                                        }
                                    }
                                }
        );
        return null;
    }

}
