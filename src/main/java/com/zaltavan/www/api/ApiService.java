/*
 * Lists every backend call the app makes; each takes a RequestCallback typed to its bean, an
 * Android Context and call-specific strings, and returns a Result of that same bean. ApiProvider
 * hands out either ApiClient or StubApiService behind this interface, so code written against it
 * must work with both, including a null Result and a callback that is never run.
 */
package com.zaltavan.www.api;

import android.content.Context;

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

import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * The callback's type argument always equals the Result's, so one bean class per call ties the
 * returned value to what the callback receives.
 */
public interface ApiService {

    Result<List<Industry>> getIndustries(RequestCallback<List<Industry>> callback, Context context);

    /**
     * The time value is passed through as a String; nothing in this interface fixes its format.
     */
    Result<List<HomePageData>> getHomePageData(RequestCallback<List<HomePageData>> callback, Context context,String time);

    /**
     * The page number is a boxed Integer, so callers may pass null; each implementation decides
     * what null means.
     */
    Result<Analysis> getAnalysis(RequestCallback<Analysis> callback, Context context, String date, Integer pageNo);

    Result<IndustryData> getIndustryData(RequestCallback<IndustryData> callback, Context context, String industryId,String time);

    Result<HomeSeconed> getHomeSecondary(RequestCallback<HomeSeconed> callback, Context context, String codeId, String dateTime,String areaType);

    /**
     * Parameter order is phone, validCode, password, newPassword, which differs from register,
     * where password comes before validCode.
     */
    Result<Verificode> changePassword(RequestCallback<Verificode> callback, Context context, String phone, String validCode, String password,
                                     String newPassword);

    /**
     * All five are plain strings sent in this order, and swapping two of them compiles without
     * error, so go by position.
     */
    Result<ThridLevel> getThirdLevel(RequestCallback<ThridLevel> callback, Context context, String codeId, String areaCode, String areaType,
                                     String codeType, String dateTime);

    /**
     * Unlike getThirdLevel, titleId sits second, after codeId, so the remaining values shift by
     * one place.
     */
    Result<User> saveCollection(RequestCallback<User> callback, Context context, String codeId, String titleId, String areaCode, String areaType, String codeType, String dataTime);

    Result<List<MessageInfo>> getMessages(RequestCallback<List<MessageInfo>> callback, Context context);

    Result<ReportInfo> getReportInfo(RequestCallback<ReportInfo> callback, Context context, String fileId);

    Result<Verificode> sendVerificode(RequestCallback<Verificode> callback, Context context, String phone, String action);

    Result<Verificode> submitFeedback(RequestCallback<Verificode> callback, Context context, String opinion, String email, String phone);

    /**
     * None of the four strings is a phone or password parameter; callers must supply timestamp,
     * random, secretNum and secretSign in exactly this order.
     */
    Result<User> login(RequestCallback<User> callback, Context context, String timestamp, String random, String secretNum, String secretSign);

    Result<List<Collection>> getCollections(RequestCallback<List<Collection>> callback, Context context);

    Result<MessageDetail> getMessageDetail(RequestCallback<MessageDetail> callback, Context context, String msgId);

    /**
     * getCitiViewsByFilter has the same parameter list and return type, so only the method name
     * tells the two calls apart.
     */
    Result<List<CitiView>> getCitiViews(RequestCallback<List<CitiView>> callback, Context context, String codeType,String areaType);

    Result<User> register(RequestCallback<User> callback, Context context, String phone, String password, String validCode);

    /**
     * The areaType value is a String, not a number; any conversion belongs to the implementation.
     */
    Result<FifteenCityData> getFifteenCityData(RequestCallback<FifteenCityData> callback, Context context, String codeId,String codeType,String dateTime,String areaType);

    Result<MessageDetail> deleteMessage(RequestCallback<MessageDetail> callback, Context context, String msgId);

    Result<List<CitiView>> getCitiViewsByFilter(RequestCallback<List<CitiView>> callback, Context context, String codeType, String areaType);

    /**
     * Takes the same four strings in the same order as getFifteenCityData, codeId first and
     * areaType last.
     */
    Result<District> getDistrict(RequestCallback<District> callback, Context context, String codeId,String codeType,String dateTime,String areaType);

    /**
     * Deletion is keyed by sysId, not by the codeId used when saving.
     */
    Result<User> deleteCollection(RequestCallback<User> callback, Context context, String sysId);

    Result<List<Collection>> searchCollections(RequestCallback<List<Collection>> callback, Context context, String keyWord);

    Result<Welecome> getWelcome(RequestCallback<Welecome> callback, Context context, String deviceId);

    Result<DetailByTitle> getDetailByTitle(RequestCallback<DetailByTitle> callback, Context context, String companyName);


    Result<SsPwDvaliData> validatePassword(RequestCallback<SsPwDvaliData> callback, Context context,String password);

    Result<List<Serach>> searchResults(RequestCallback<List<Serach>> callback, Context context, String keyword);

    Result<Manageauth> getManageAuth(RequestCallback<Manageauth> callback, Context context, String openId);

    /**
     * The version code is a primitive int, so unlike getAnalysis's page number it can never be
     * null.
     */
    Result<UpdateVersions> checkUpdate(RequestCallback<UpdateVersions> callback, Context context, int applicationVersionCode);
}
