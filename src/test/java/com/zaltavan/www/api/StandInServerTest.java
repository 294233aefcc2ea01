package com.zaltavan.www.api;

import android.content.Context;

import com.zaltavan.www.Await;
import com.zaltavan.www.bean.FifteenCityData;
import com.zaltavan.www.bean.HomePageData;
import com.zaltavan.www.bean.MessageInfo;
import com.zaltavan.www.bean.SsPwDvaliData;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.util.HexEncoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.ConfigUtils;
import jsd.lib.util.DigestUtil;
import jsd.lib.util.PreferenceUtil;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's client (ApiClient, HttpHelper, okhttputils replacement) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    private StandInServer server;
    private Context context;
    private final ApiClient api = ApiClient.getInstance();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        context = RuntimeEnvironment.getApplication();
        PreferenceUtil.save(context, ConfigUtils.PREFS, "server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> Result<T> call(Consumer<RequestCallback<T>> request) throws Exception {
        final AtomicReference<Result<T>> got = new AtomicReference<>();
        request.accept(new RequestCallback<T>() {
            @Override
            public void onResult(Result<T> result) {
                got.set(result);
            }
        });
        Await.until(() -> got.get() != null);
        return got.get();
    }

    /** Logs in the way LoginActivity.submitLogin does and keeps the session as it does. */
    private Result<User> login(String user, String pwd) throws Exception {
        final String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = "123456789";
        String key = DigestUtil.digest(ts + nonce).substring(9, 25).toLowerCase();
        String iv = DigestUtil.digest(key).substring(9, 25).toLowerCase();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        JSONObject payload = new JSONObject().put("user", user).put("pwd", pwd).put("equipCode", "dev1");
        final String secret = HexEncoder.encode(cipher.doFinal(payload.toString().getBytes("utf-8")));
        final String sign = DigestUtil.digest(ts + nonce + secret).toUpperCase();
        Result<User> result = call(cb -> api.updateUser(cb, context, ts, nonce, secret, sign));
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "openId", result.getData().getOpenId());
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "token", result.getData().getLocalToken());
        return result;
    }

    @Test
    public void loginThenListAndObjectAnswers() throws Exception {
        Result<User> login = login("13800000000", "demo1234");
        assertEquals(333, login.getCode()); // the demo user has no gesture password yet
        assertEquals("演示用户", login.getData().getUserName());

        Result<List<HomePageData>> home = call(cb -> api.getHomePageData(cb, context, ""));
        assertEquals(200, home.getCode());
        HomePageData gdp = home.getData().get(0);
        assertEquals("地区生产总值", gdp.getIndexName());
        assertEquals("201812", gdp.getDatetime());
        assertEquals(3, gdp.getChildData().size());
        Float.parseFloat(gdp.getRatio());

        Result<FifteenCityData> cities = call(cb -> api.getFifteenCityData(cb, context, "A0201", "Y", "201805", "E"));
        assertEquals("123", cities.getData().getShowTab());
        assertEquals(3, cities.getData().getList().size());
        FifteenCityData.ListBean first = cities.getData().getList().get(0).get(0);
        assertEquals("1", first.getRank());
        assertEquals("201805", first.getDatetime());
        assertEquals(9, cities.getData().getList().get(2).size());
    }

    @Test
    public void wrongPasswordAndUncheckedGestureAreRefused() throws Exception {
        Result<User> wrong = login("13800000000", "nope");
        assertEquals(401, wrong.getCode());
        assertNotNull(wrong.getData()); // LoginActivity reads it before the code

        login("13800000000", "demo1234");
        assertEquals(200, call((Consumer<RequestCallback<SsPwDvaliData>>) cb -> api.validatePassword(cb, context, "0125")).getCode());
        assertEquals(308, login("13800000000", "demo1234").getCode());
        assertEquals(308, call((Consumer<RequestCallback<List<MessageInfo>>>) cb -> api.getMessages(cb, context)).getCode());
        assertEquals(401, call((Consumer<RequestCallback<SsPwDvaliData>>) cb -> api.validatePassword(cb, context, "0126")).getCode());
        assertEquals(200, call((Consumer<RequestCallback<SsPwDvaliData>>) cb -> api.validatePassword(cb, context, "0125")).getCode());
        assertEquals(5, call((Consumer<RequestCallback<List<MessageInfo>>>) cb -> api.getMessages(cb, context)).getData().size());
    }
}
