package com.zaltavan.www.api;

import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.zaltavan.www.Await;
import com.zaltavan.www.bean.MessageInfo;
import com.zaltavan.www.cache.PrefKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A request through ApiClient, HttpHelper and the okhttputils replacement to a local server. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    private HttpServer server;
    private final AtomicReference<String> answer = new AtomicReference<>();
    private final AtomicReference<String> request = new AtomicReference<>();
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody(); OutputStream out = exchange.getResponseBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                request.set(exchange.getRequestURI() + " " + body.toString("UTF-8"));
                byte[] bytes = answer.get().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                out.write(bytes);
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        PreferenceUtil.save(context, ConfigUtils.PREFS, "server", "http://127.0.0.1:" + server.getAddress().getPort());
        PreferenceUtil.save(context, PrefKeys.userLoginInfoKey, "openId", "u1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void jsonArrayLandsInDataAsBeanList() throws Exception {
        answer.set("{\"code\":200,\"message\":\"ok\",\"data\":[{\"ctitle\":\"通知\",\"infoid\":\"7\"}]}");
        final AtomicReference<Result<List<MessageInfo>>> got = new AtomicReference<>();
        ApiProvider.getService(context).getMessages(new RequestCallback<List<MessageInfo>>() {
            @Override
            public void onResult(Result<List<MessageInfo>> result) {
                got.set(result);
            }
        }, context);
        Await.until(() -> got.get() != null);

        assertEquals(200, got.get().getCode());
        assertEquals("通知", got.get().getData().get(0).getCtitle());
        assertTrue(request.get(), request.get().startsWith("/app/myinfo/getmyinfo?openId=u1 "));
        assertTrue(request.get(), request.get().contains("\"openId\":\"u1\""));
    }

    @Test
    public void sessionTimeoutLogsOutWithoutResult() throws Exception {
        answer.set("{\"code\":2,\"message\":\"timeout\"}");
        final AtomicReference<Result<List<MessageInfo>>> got = new AtomicReference<>();
        ApiProvider.getService(context).getMessages(new RequestCallback<List<MessageInfo>>() {
            @Override
            public void onResult(Result<List<MessageInfo>> result) {
                got.set(result);
            }
        }, context);
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zaltavan.www.iamoydata.login.LoginActivity", next.getComponent().getClassName());
        assertEquals("null", PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "openId"));
        assertNull(got.get());
    }
}
