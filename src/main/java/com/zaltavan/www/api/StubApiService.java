/*
 * Supplies the ApiService that ApiProvider selects when ConfigUtils reports the device offline,
 * created once and shared through getInstance. Its methods keep the same parameter lists as the
 * interface but read none of them, so the values a caller passes, null included, make no
 * difference here. Method order differs from ApiService, which Java allows; only names and
 * signatures must match.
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
 * Offline implementation of ApiService. Every method returns null and never touches the callback
 * or context. Callers that select this service must therefore handle a null Result and must not
 * wait for a callback.
 */
public class StubApiService implements ApiService {

    /**
     * Holds the single shared instance; it stays null until the first getInstance call and is
     * never reset afterwards.
     */
    private static StubApiService instance;

    /**
     * Private, so getInstance is the only way to obtain an object of this class.
     */
    private StubApiService() {

    }

    /**
     * The static synchronized modifier already locks the StubApiService.class monitor, the same
     * one the inner block takes; Java monitors are reentrant, so the nested lock runs without
     * blocking itself.
     */
    public static synchronized StubApiService getInstance() {
        // Only the first call finds null and constructs the object; every later call skips to the
        // return and gets the same instance.
        if (instance == null) {
            synchronized (StubApiService.class) {
                if (instance == null) {
                    instance = new StubApiService();
                }
            }
        }

        return instance;
    }

    /**
     * The time string is ignored, so home page data is absent for any date while offline.
     */
    @Override
    public Result<List<HomePageData>> getHomePageData(RequestCallback<List<HomePageData>> callback, Context context, String time) {
        return null;
    }

    @Override
    public Result<HomeSeconed> getHomeSecondary(RequestCallback<HomeSeconed> callback, Context context, String codeId, String dateTime, String areaType) {
        return null;
    }

    @Override
    public Result<List<Industry>> getIndustries(RequestCallback<List<Industry>> callback, Context context) {
        // Takes only a callback and context, and returns null just like the calls that take
        // arguments.
        return null;
    }

    @Override
    public Result<IndustryData> getIndustryData(RequestCallback<IndustryData> callback, Context context, String industryId, String time) {
        return null;
    }

    @Override
    public Result<DetailByTitle> getDetailByTitle(RequestCallback<DetailByTitle> callback, Context context, String companyName) {
        return null;
    }

    @Override
    public Result<FifteenCityData> getFifteenCityData(RequestCallback<FifteenCityData> callback, Context context, String codeId, String codeType, String dateTime, String areaType) {
        return null;
    }

    @Override
    public Result<District> getDistrict(RequestCallback<District> callback, Context context, String codeId, String codeType, String dateTime, String areaType) {
        return null;
    }

    @Override
    public Result<SsPwDvaliData> validatePassword(RequestCallback<SsPwDvaliData> callback, Context context, String password) {
        return null;
    }

    @Override
    public Result<List<Serach>> searchResults(RequestCallback<List<Serach>> callback, Context context, String keyword) {
        return null;
    }

    @Override
    public Result<List<CitiView>> getCitiViewsByFilter(RequestCallback<List<CitiView>> callback, Context context, String codeType, String areaType) {
        return null;
    }

    /**
     * pageNo is never read, so null, zero and any other page number all give the same null result.
     */
    @Override
    public Result<Analysis> getAnalysis(RequestCallback<Analysis> callback, Context context, String date, Integer pageNo) {
        return null;
    }

    @Override
    public Result<User> register(RequestCallback<User> callback, Context context, String phone, String password, String validCode) {
        return null;
    }

    @Override
    public Result<Manageauth> getManageAuth(RequestCallback<Manageauth> callback, Context context, String openId) {
        return null;
    }

    @Override
    public Result<Verificode> changePassword(RequestCallback<Verificode> callback, Context context, String phone, String validCode, String password, String newPassword) {
        return null;
    }

    @Override
    public Result<Verificode> sendVerificode(RequestCallback<Verificode> callback, Context context, String phone, String action) {
        return null;
    }

    @Override
    public Result<Verificode> submitFeedback(RequestCallback<Verificode> callback, Context context, String opinion, String email, String phone) {
        return null;
    }

    /**
     * Offline, login produces no User, so a caller that dereferences the Result without a check
     * fails with NullPointerException.
     */
    @Override
    public Result<User> login(RequestCallback<User> callback, Context context, String timestamp, String random, String secretNum, String secretSign) {
        return null;
    }

    @Override
    public Result<ReportInfo> getReportInfo(RequestCallback<ReportInfo> callback, Context context, String fileId) {
        return null;
    }

    /**
     * The parameter is named versionsCode here and applicationVersionCode in ApiService; overrides
     * match by position and type, not by name.
     */
    @Override
    public Result<UpdateVersions> checkUpdate(RequestCallback<UpdateVersions> callback, Context context, int versionsCode) {
        return null;
    }

    @Override
    public Result<List<MessageInfo>> getMessages(RequestCallback<List<MessageInfo>> callback, Context context) {
        return null;
    }

    @Override
    public Result<MessageDetail> getMessageDetail(RequestCallback<MessageDetail> callback, Context context, String msgId) {
        return null;
    }

    @Override
    public Result<MessageDetail> deleteMessage(RequestCallback<MessageDetail> callback, Context context, String msgId) {
        return null;
    }

    @Override
    public Result<List<CitiView>> getCitiViews(RequestCallback<List<CitiView>> callback, Context context, String codeType, String areaType) {
        return null;
    }

    /**
     * Parameters follow the interface's order; since all five are Strings, renaming or reordering
     * them here would still override the method.
     */
    @Override
    public Result<ThridLevel> getThirdLevel(RequestCallback<ThridLevel> callback, Context context, String codeId, String areaCode, String areaType, String codeType, String dateTime) {
        return null;
    }

    /**
     * dataTime is spelled this way in both ApiService and here; the value is unused either way.
     */
    @Override
    public Result<User> saveCollection(RequestCallback<User> callback, Context context, String codeId, String titleId, String areaCode, String areaType, String codeType, String dataTime) {
        return null;
    }

    /**
     * Deleting a collection offline changes nothing, and the class keeps no stored state for it to
     * change.
     */
    @Override
    public Result<User> deleteCollection(RequestCallback<User> callback, Context context, String sysId) {
        return null;
    }

    @Override
    public Result<List<Collection>> getCollections(RequestCallback<List<Collection>> callback, Context context) {
        return null;
    }

    @Override
    public Result<List<Collection>> searchCollections(RequestCallback<List<Collection>> callback, Context context, String keyWord) {
        return null;
    }

    /**
     * deviceId is ignored, so every device gets the same null welcome result.
     */
    @Override
    public Result<Welecome> getWelcome(RequestCallback<Welecome> callback, Context context, String deviceId) {
        return null;
    }
}
