/*
 * Builds one JSON POST request per server operation and hands it to HttpHelper.post, through a
 * single lazily created shared instance. Most methods read the stored openId and token from the
 * preference group PrefKeys.userLoginInfoKey and put them in the body beside the call's own
 * fields. Most also append the stored openId to the path as a query parameter. HttpHelper.post
 * returns null, so every method here returns null. The parsed Result reaches the caller only
 * through the RequestCallback, and the TypeToken passed with each request decides which bean Gson
 * builds from the reply's data.
 */
package com.zaltavan.www.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zaltavan.www.bean.Analysis;
import com.zaltavan.www.bean.CitiView;
import com.zaltavan.www.bean.Collection;
import com.zaltavan.www.bean.DetailByTitle;
import com.zaltavan.www.bean.District;
import com.zaltavan.www.bean.FifteenCityData;
import com.zaltavan.www.bean.HomePageData;
import com.zaltavan.www.bean.HomeSeconed;
import com.zaltavan.www.bean.Industry;
import com.zaltavan.www.bean.IndustryData;
import com.zaltavan.www.bean.Manageauth;
import com.zaltavan.www.bean.MessageDetail;
import com.zaltavan.www.bean.MessageInfo;
import com.zaltavan.www.bean.ReportInfo;
import com.zaltavan.www.bean.Serach;
import com.zaltavan.www.bean.SsPwDvaliData;
import com.zaltavan.www.bean.ThridLevel;
import com.zaltavan.www.bean.UpdateVersions;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.bean.Verificode;
import com.zaltavan.www.bean.Welecome;
import com.zaltavan.www.cache.PrefKeys;

import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient implements ApiService {


    /**
     * Holds the shared client; it stays null until the first getInstance call creates it.
     */
    private static ApiClient instance;

    /**
     * Private so that getInstance is the only way to obtain a client.
     */
    private ApiClient() {

    }

    /**
     * Returns the shared client and creates it on first use. The method is already synchronized on
     * the ApiClient class, so the inner block on the same class re-enters a lock the thread
     * already holds. The null check inside it makes creation happen once even when threads race.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the home-page catalogue for a dateTime. The anonymous TypeToken subclass keeps the
     * generic List<HomePageData> argument that erasure would otherwise lose, so Gson can build a
     * typed list from the data array.
     */
    @Override//获取首页数据
    public Result<List<HomePageData>> getHomePageData(RequestCallback<List<HomePageData>> callback,
                                                      Context context, String dateTime) {
        // A null argument does not throw here: org.json removes the key instead, so a null
        // dateTime sends a body with no dateTime field.
        JSONObject body = new JSONObject();
        try {
            body.put("dateTime", dateTime);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
       // The openId in the query string comes from a second read of the same stored entry as the
       // body's openId. The last argument, isTextType, is false in every call of this class.
       return  HttpHelper.post(callback, context,
               "/app/index/catalogue?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
               body, new TypeToken<List<HomePageData>>() {
        }.getType(), false);

    }


    /**
     * Loads the second-level page for one catalogue entry named by codeId, for a dateTime and an
     * areaType. The reply is a single HomeSeconed object rather than a list.
     */
    @Override//二级页
    public Result<HomeSeconed> getHomeSecondary(RequestCallback<HomeSeconed> callback,
                                                Context context, String codeId, String dateTime, String areaType) {
        JSONObject body = new JSONObject();
        try {
            body.put("codeId", codeId);
            body.put("dateTime", dateTime);
            body.put("areaType", areaType);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/index/secondlevel?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<HomeSeconed>() {
        }.getType(), false);
    }


    /**
     * Lists industries. The body holds only the session pair, so the reply depends on the stored
     * openId and token alone.
     */
    @Override//查询行业
    public Result<List<Industry>> getIndustries(RequestCallback<List<Industry>> callback, Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,"/app/industry/index?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<List<Industry>>() {
        }.getType(), false);
    }

    /**
     * Fetches data for one industry title. The time argument is sent under the key dataTime, not
     * dateTime as in the home-page requests.
     */
    @Override//查询行业数据
    public Result<IndustryData> getIndustryData(RequestCallback<IndustryData> callback,
                                                Context context, String title, String time) {
        JSONObject body = new JSONObject();
        try {

            body.put("title", title);
            body.put("dataTime", time);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,"/app/industry/queryDetailByTitle?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<IndustryData>() {
        }.getType(), false);
    }


    /**
     * Changes the password. username goes out as tel, together with the verification code, the
     * current password and the new one. The reply is parsed as Verificode, the same bean used by
     * sendVerificode and submitFeedback.
     */
    @Override//修改密码
    public Result<Verificode> changePassword(RequestCallback<Verificode> callback, Context context,String username, String verificode, String password, String newPassword) {
        JSONObject body = new JSONObject();
        try {
            body.put("tel", username);
            body.put("validCode", verificode);
            body.put("passWord", password);
            body.put("newPassWord", newPassword);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context, "/app/user/editpwd?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<Verificode>() {
        }.getType(), false);

    }

    /**
     * Asks the server to send a verification code to the number in username, forwarding action
     * unchanged. Unlike most calls, the path has no openId query parameter, although the body
     * still carries the stored session pair.
     */
    @Override//发送验证码
    public Result<Verificode> sendVerificode(RequestCallback<Verificode> callback,Context context, String username, String action) {
        JSONObject body = new JSONObject();
        try {
            body.put("tel", username);
            body.put("action", action);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context, "/app/user/sendValidCode",
                body, new TypeToken<Verificode>() {
        }.getType(), false);
    }


    /**
     * Submits feedback with contact details taken from the caller rather than from preferences. A
     * null email or tel drops that key from the body.
     */
    @Override//反馈用户建议
    public Result<Verificode> submitFeedback(RequestCallback<Verificode> callback, Context context, String opinion, String email, String tel) {
        JSONObject body = new JSONObject();
        try {
            body.put("opinion", opinion);
            body.put("email", email);
            body.put("tel", tel);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/feedback/addFeedBack?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<Verificode>() {
        }.getType(), false);
    }

    /**
     * Logs in with four values computed by the caller, which are sent exactly as given. The body
     * has no openId or token, but the URL still appends whatever openId is stored at call time.
     */
    @Override
    public Result<User> login(RequestCallback<User> callback,Context context, String timestamp, String random, String secretNum, String secretSign) {
        JSONObject body = new JSONObject();
        try {
            body.put("timestamp", timestamp);
            body.put("random", random);
            body.put("secretNum", secretNum);
            body.put("secretSign", secretSign);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/user/login?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<User>() {
        }.getType(), false);
    }

    /**
     * Requests a report file's details by id, sent as fileId. The path sits under /files rather
     * than /app, and neither the body nor the URL carries the session fields.
     */
    @Override//请求报告详细信息
    public Result<ReportInfo> getReportInfo(RequestCallback<ReportInfo> callback, Context context, String id) {
        JSONObject body = new JSONObject();
        try {
            body.put("fileId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context, "/files/downloads/downfiles",
                body, new TypeToken<ReportInfo>() {
        }.getType(), false);
    }

    //版本更新
    @Override
    public Result<UpdateVersions> checkUpdate(RequestCallback<UpdateVersions> callback,
                                              Context context, int code) {
        // Sends the caller's integer version code as apkVersion, so the server receives a number
        // rather than a string. The reply is parsed as UpdateVersions.
        JSONObject body = new JSONObject();
        try {
            body.put("apkVersion", code);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return   HttpHelper.post(callback, context,
                "/app/apkVersion/detailApkVersion?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<UpdateVersions>() {
        }.getType(), false);
    }


    /**
     * Loads the current user's message list. What comes back depends only on the stored openId and
     * token.
     */
    @Override
    public Result<List<MessageInfo>> getMessages(RequestCallback<List<MessageInfo>> callback, Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/myinfo/getmyinfo?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<List<MessageInfo>>() {
        }.getType(), false);
    }


    /**
     * Loads one message, identified by code, and parses it as MessageDetail.
     */
    @Override
    public Result<MessageDetail> getMessageDetail(RequestCallback<MessageDetail> callback, Context context, String code) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/myinfo/getoneinfo?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<MessageDetail>() {
        }.getType(), false);
    }



    /**
     * Deletes one message. The id argument is sent as infoCode, and the reply is parsed as
     * MessageDetail.
     */
    @Override
    public Result<MessageDetail> deleteMessage(RequestCallback<MessageDetail> callback, Context context, String id) {
        JSONObject body = new JSONObject();
        try {
            body.put("infoCode", id);
            // userId is not passed in; it is read from the stored username entry of the same login
            // group.
            body.put("userId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "username"));
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/myinfo/deletemyinfo?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<MessageDetail>() {
        }.getType(), false);
    }

    /**
     * Loads city views filtered by codeType and areaType as a list of CitiView.
     * getCitiViewsByFilter sends this same body to the countryview path.
     */
    @Override
    public Result<List<CitiView>> getCitiViews(RequestCallback<List<CitiView>> callback,
                                               Context context, String codeType, String areaType) {

        JSONObject body = new JSONObject();
        try {
            body.put("codeType", codeType);
            body.put("areaType", areaType);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/index/cityView?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<List<CitiView>>() {
        }.getType(), false);
    }


    /**
     * Loads the third-level page for one codeId within an area given by areaCode and areaType, for
     * a codeType and a dateTime.
     */
    @Override
    public Result<ThridLevel> getThirdLevel(RequestCallback<ThridLevel> callback,
                                            Context context, String codeId, String areaCode, String areaType, String codeType, String dateTime) {

        JSONObject body = new JSONObject();
        try {
            body.put("codeId", codeId);
            body.put("areaCode", areaCode);
            body.put("areaType", areaType);
            body.put("codeType", codeType);
            body.put("dateTime", dateTime);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The path segment thridlevel is sent exactly as spelled here, and the reply is mapped
        // onto ThridLevel.
        return  HttpHelper.post(callback, context,
                "/app/index/thridlevel?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<ThridLevel>() {
        }.getType(), false);
    }


    /**
     * Saves a collection entry built from codeId, codeType, areaCode, areaType and a date, plus
     * the session pair. The reply is parsed as User.
     */
    @Override
    public Result<User> saveCollection(RequestCallback<User> callback,Context context,
        String codeId, String titleId, String areaCode, String areaType, String codeType, String dataTime) {

        JSONObject body = new JSONObject();
        try {
            body.put("codeId", codeId);
            body.put("codeType", codeType);
            body.put("areaCode", areaCode);
            body.put("areaType", areaType);
            // As in getIndustryData, the date goes under dataTime, not dateTime.
            body.put("dataTime", dataTime);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/collection/user/saveCollection?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<User>() {
        }.getType(), false);
    }


    /**
     * Removes a saved collection entry. The id argument is sent as sysId, and the reply is parsed
     * as User, like saveCollection.
     */
    @Override
    public Result<User> deleteCollection(
            RequestCallback<User> callback,Context context, String id) {
        JSONObject body = new JSONObject();
        try {
            body.put("sysId", id);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/collection/user/deleteCollection?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<User>() {
        }.getType(), false);

    }


    /**
     * Lists the collection entries for the stored session; the body carries nothing but the
     * session pair.
     */
    @Override
    public Result<List<Collection>> getCollections(RequestCallback<List<Collection>> callback,Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/collection/user/query?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<List<Collection>>() {
        }.getType(), false);

    }


    /**
     * Searches collection entries. The text goes under keyWord with a capital W, unlike the
     * lowercase keyword used by searchResults.
     */
    @Override
    public Result<List<Collection>> searchCollections(RequestCallback<List<Collection>> callback,
                                                         Context context, String key) {
        JSONObject body = new JSONObject();
        try {
            body.put("keyWord", key);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/collection/searchInfo?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body,
                new TypeToken<List<Collection>>() {}.getType(),false);

    }


    /**
     * Posts the device id as equipCode to userpower. The path carries no openId query parameter.
     */
    @Override
    public Result<Welecome> getWelcome(RequestCallback<Welecome> callback, Context context, String deviceId) {

        JSONObject body = new JSONObject();
        // Becomes true only when both the stored openId and the stored token are text other than
        // "null".
        boolean loggedIn = false;

        try {
            // Stored values are compared with the four-letter string "null", so a logged-out state
            // is recognised by that text rather than by a Java null. Example: openId "abc" with
            // token "null" leaves loggedIn false.
            if(!PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId").equals("null")){
                if(!PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token").equals("null")){
                    loggedIn = true;
                }
            }
            if(loggedIn){
                body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
                body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
            }else{
                body.put("openId", "");
                body.put("token", "");
            }
            // equipCode is added whether or not the session pair was sent.
            body.put("equipCode", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/index/userpower",
                body, new TypeToken<Welecome>() {
        }.getType(), false);

    }


    /**
     * Looks up details by a name sent as companyName. The body carries openId but no token.
     */
    @Override
    public Result<DetailByTitle> getDetailByTitle(
            RequestCallback<DetailByTitle> callback,Context context, String name) {
        JSONObject body = new JSONObject();
        try {
            body.put("companyName", name);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/industry/detailByTitle?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<DetailByTitle>() {
        }.getType(), false);


    }

    /**
     * Loads fifteen-city data for a codeId, codeType, dateTime and areaType, and parses it as
     * FifteenCityData.
     */
    @Override
    public Result<FifteenCityData> getFifteenCityData(RequestCallback<FifteenCityData> callback,
                                                      Context context, String codeId, String codeType, String dateTime, String areaType) {
        JSONObject body = new JSONObject();
        try {

            body.put("codeId", codeId);
            body.put("codeType", codeType);
            body.put("dateTime", dateTime);
            body.put("areaType", areaType);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/index/fifteencitydata?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<FifteenCityData>() {
        }.getType(), false);
    }

    /**
     * Posts the same fields to the same fifteencitydata path as getFifteenCityData. Only the
     * TypeToken differs, so Gson maps the reply's data onto District instead.
     */
    @Override
    public Result<District> getDistrict(RequestCallback<District> callback,
                                        Context context, String codeId, String codeType, String dateTime, String areaType) {
        JSONObject body = new JSONObject();
        try {
            body.put("codeId", codeId);
            body.put("codeType", codeType);
            body.put("dateTime", dateTime);
            body.put("areaType", areaType);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/index/fifteencitydata?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<District>() {
        }.getType(), false);
    }

    /**
     * Checks a password sent as ssPwd along with the stored openId. The path starts with /api
     * rather than /app, and no token is sent.
     */
    @Override
    public Result<SsPwDvaliData> validatePassword(
            RequestCallback<SsPwDvaliData> callback,Context context, String passWord) {

        JSONObject body = new JSONObject();
        try {
            body.put("ssPwd", passWord);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/api/userinfo/sspwdvalidate?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<SsPwDvaliData>() {
        }.getType(), false);
    }

    /**
     * Sends the search text under the lowercase key keyword, with the stored openId but no token.
     * The reply is a list of Serach.
     */
    @Override
    public Result<List<Serach>> searchResults(RequestCallback<List<Serach>> callback,
                                              Context context, String result) {
        JSONObject body = new JSONObject();
        try {
            body.put("keyword", result);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/index/searchIndex?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<List<Serach>>() {
        }.getType(), false);
    }

    /**
     * Sends the same body as getCitiViews to the countryview path. The reply is also a
     * List<CitiView>.
     */
    @Override
    public Result<List<CitiView>> getCitiViewsByFilter(RequestCallback<List<CitiView>> callback,
                                                       Context context, String codeType, String areaType) {
        JSONObject body = new JSONObject();
        try {
            body.put("codeType", codeType);
            body.put("areaType", areaType);
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("token", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/index/countryview?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<List<CitiView>>() {
        }.getType(), false);
    }


    /**
     * Requests one page of analysis documents. The year argument goes out as date, with openId but
     * no token.
     */
    @Override
    public Result<Analysis> getAnalysis(RequestCallback<Analysis> callback, Context context, String year, Integer pagenum) {
        JSONObject body = new JSONObject();
        try {
            body.put("openId", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
            body.put("date",year);
            // pagenum is an Integer, so a null page number removes the pageNo key rather than
            // sending 0.
            body.put("pageNo",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/analysis/getdocuments?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<Analysis>() {
        }.getType(), false);
    }

    /**
     * Registers an account from tel, password and validation code. The body has no session fields,
     * though the URL still appends the stored openId.
     */
    @Override
    public Result<User> register(RequestCallback<User> callback, Context context, String tel, String pwd, String validCode) {
        JSONObject body = new JSONObject();
        try {
            body.put("tel", tel);
            body.put("passWord", pwd);
            body.put("validCode", validCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpHelper.post(callback, context,
                "/app/user/registeruser?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<User>() {
        }.getType(), false);
    }

    /**
     * Sends the openId argument in the body, while the query string uses the stored openId. The
     * two differ whenever a caller passes a value other than the stored one.
     */
    @Override
    public Result<Manageauth> getManageAuth(RequestCallback<Manageauth> callback, Context context, String openId) {

        JSONObject body = new JSONObject();
        try {
            body.put("openId", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  HttpHelper.post(callback, context,
                "/app/index/manageauth?openId="+PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"),
                body, new TypeToken<Manageauth>() {
        }.getType(), false);
    }


}
