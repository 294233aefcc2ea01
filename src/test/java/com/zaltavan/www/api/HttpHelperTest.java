/*
 * Checks two failure paths of the app's request layer. A request on an expired session must end
 * with the login screen opened, a toast shown and the openId cleared, with no result delivered. An
 * answer that is not JSON must reach onError.
 */
package com.zaltavan.www.api;

import android.content.Intent;

import com.zaltavan.www.AppRunTest;
import com.zaltavan.www.Await;
import com.zaltavan.www.bean.MessageInfo;
import com.sun.net.httpserver.HttpServer;
import com.zaltavan.www.cache.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.ConfigUtils;
import jsd.lib.util.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Session timeout: an answer with code 2 shows the toast, clears the login and opens the login screen; an answer that can't be read is an error. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest extends AppRunTest {
    @Test
    public void expiredSessionLogsOutWithoutResult() throws Exception {
        // Seeds a session that the server is expected to reject as timed out.
        PreferenceUtil.save(run.app, PrefKeys.userLoginInfoKey, "openId", "expired");
        PreferenceUtil.save(run.app, PrefKeys.userLoginInfoKey, "token", "t");
        final AtomicReference<Result<List<MessageInfo>>> got = new AtomicReference<>();
        ApiProvider.getService(run.app).getMessages(new RequestCallback<List<MessageInfo>>() {
            @Override
            public void onResult(Result<List<MessageInfo>> result) {
                got.set(result);
            }
        }, run.app);

        // Blocks until the app starts an activity, running the main looper meanwhile, and fails
        // after 10 seconds.
        Intent next = run.nextStarted();
        assertEquals("com.zaltavan.www.iamoydata.login.LoginActivity", next.getComponent().getClassName());
        assertEquals("登录超时", ShadowToast.getTextOfLatestToast());
        // "null" is PreferenceUtil's default for a missing key, so this shows that the openId was
        // removed.
        assertEquals("null", PreferenceUtil.getString(run.app, PrefKeys.userLoginInfoKey, "openId"));
        // The timeout path must not call onResult.
        assertNull(got.get());
    }

    @Test
    public void anAnswerThatIsNotTheServersJsonReachesOnError() throws Exception {
        // Port 0 lets the system pick a free loopback port.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // Sends an HTML page with status 200, so the failure comes from reading the body and
            // not from the HTTP status.
            byte[] page = "<html>维护中</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        try {
            // Repoints the app's server setting at this server, replacing the one AppRun set.
            PreferenceUtil.save(run.app, ConfigUtils.PREFS, "server", "http://127.0.0.1:" + proxy.getAddress().getPort());
            final AtomicReference<Exception> failed = new AtomicReference<>();
            ApiProvider.getService(run.app).getMessages(new RequestCallback<List<MessageInfo>>() {
                @Override
                public void onResult(Result<List<MessageInfo>> result) {
                }

                @Override
                public void onError(Exception e) {
                    failed.set(e);
                }
            }, run.app);
            // Times out with an AssertionError if onError is never called, since onResult above is
            // left empty.
            Await.until(() -> failed.get() != null);
        } finally {
            // Runs even on a timeout so that the port is freed, and 0 means no wait.
            proxy.stop(0);
        }
    }
}
