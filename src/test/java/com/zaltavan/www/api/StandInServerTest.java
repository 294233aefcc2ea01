/*
 * Drives the app's client against the local test server. One test logs in and then checks one list
 * answer and one nested-object answer. The other checks that wrong passwords and gestures are
 * refused while a session whose gesture is unchecked still gets data. Each call blocks through
 * AppRun until its callback fires.
 */
package com.zaltavan.www.api;

import android.content.Context;

import com.zaltavan.www.AppRunTest;
import com.zaltavan.www.bean.FifteenCityData;
import com.zaltavan.www.bean.HomePageData;
import com.zaltavan.www.bean.MessageInfo;
import com.zaltavan.www.bean.SsPwDvaliData;
import com.zaltavan.www.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's client (ApiClient, HttpHelper, okhttputils replacement) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest extends AppRunTest {
    private Context context;
    private ApiClient api;

    @Before
    public void setUp() {
        context = run.app;
        api = run.api;
    }

    private <T> Result<T> call(Consumer<RequestCallback<T>> request) throws Exception {
        return run.call(request);
    }

    private Result<User> login(String user, String pwd) throws Exception {
        return run.login(user, pwd);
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
        // This throws NumberFormatException unless the ratio is numeric text, and that is the
        // check.
        Float.parseFloat(gdp.getRatio());

        Result<FifteenCityData> cities = call(cb -> api.getFifteenCityData(cb, context, "A0201", "Y", "201805", "E"));
        assertEquals("123", cities.getData().getShowTab());
        // getList holds three groups of rows; the first row of the first group is ranked 1 and the
        // third group has 9 rows.
        assertEquals(3, cities.getData().getList().size());
        FifteenCityData.ListBean first = cities.getData().getList().get(0).get(0);
        assertEquals("1", first.getRank());
        assertEquals("201805", first.getDatetime());
        assertEquals(9, cities.getData().getList().get(2).size());
    }

    @Test
    public void wrongPasswordAndGestureAreRefusedWhileALockedSessionGetsItsData() throws Exception {
        // A wrong password must still come back as a result with code 401, not as an error.
        Result<User> wrong = login("13800000000", "nope");
        assertEquals(401, wrong.getCode());
        assertNotNull(wrong.getData()); // LoginActivity reads it before the code

        login("13800000000", "demo1234");
        // The cast gives call its T, which a bare lambda cannot supply when the result is not
        // assigned; the correct gesture answers 200.
        assertEquals(200, call((Consumer<RequestCallback<SsPwDvaliData>>) cb -> api.validatePassword(cb, context, "0125")).getCode());
        // Once a gesture exists, login answers 308 instead of the 333 seen before one was set.
        assertEquals(308, login("13800000000", "demo1234").getCode());
        // the app lets a fingerprint in without a call, so data is answered while the gesture is unchecked
        assertEquals(5, call((Consumer<RequestCallback<List<MessageInfo>>>) cb -> api.getMessages(cb, context)).getData().size());
        // A wrong gesture is refused with 401, and the correct one is still accepted straight
        // after it.
        assertEquals(401, call((Consumer<RequestCallback<SsPwDvaliData>>) cb -> api.validatePassword(cb, context, "0126")).getCode());
        assertEquals(200, call((Consumer<RequestCallback<SsPwDvaliData>>) cb -> api.validatePassword(cb, context, "0125")).getCode());
    }
}
