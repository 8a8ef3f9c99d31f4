/*
 * Tests ApiEngine's queries against two servers. The shop server from AppTestBase checks a signed
 * request. A local HttpServer records each request's method, raw query and body and answers by
 * path. The tests cover where GET and POST put their parameters, the signature and the login
 * token, and how HTTP errors and bodies that are not JSON reach onFail.
 */
package com.garrotia.wpx.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrotia.wpx.App;
import com.garrotia.wpx.AppTestBase;
import com.garrotia.wpx.model.BaseResponse;
import com.lanmerio.query.Error;
import com.lanmerio.query.Listener;
import com.lanmerio.query.internal.IQuery;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ApiEngineTest extends AppTestBase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private HttpServer capture;

    /**
     * Keeps whichever callback fires; answered turns true once a response or an error has been
     * stored, which is what await polls.
     */
    private static class Answer extends Listener<BaseResponse> {
        BaseResponse response;
        Error error;

        @Override
        public void onFail(Error err) {
            error = err;
        }

        @Override
        public void onSuccess(BaseResponse object) {
            response = object;
        }

        boolean answered() {
            return response != null || error != null;
        }
    }

    @Test
    public void theServerAcceptsTheSignAndANonZeroCodeReachesOnFail() {
        Answer answer = new Answer();
        ApiEngine.forActivity(activity, false).withPath("user/isMobileRegister").put("mobile", "13800000021")
                .POST(BaseResponse.class, answer);
        await(answer::answered);
        // The server's own non-zero code and message arrive on the Error through onFail, not
        // through onSuccess.
        assertEquals(2106, answer.error.getCode());
        assertEquals("mobile is not registered", answer.error.getMsg());
    }

    /**
     * Points the app at a local server that records each request and answers by its path: an HTTP
     * error for "fail", a body that is no JSON for "garbled", success for any other.
     */
    private List<String> capture() throws Exception {
        List<String> requests = new ArrayList<>();
        capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            // Each record is method, raw query and body joined by spaces; with no query string the
            // middle reads null, and an empty body leaves a trailing space.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("garbled") ? "not json" : "{\"code\":\"0\",\"message\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.endsWith("fail") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        capture.start();
        // Replaces the base URL that startServer set, so this test's calls reach the capture
        // server; with the /shop/rest/ prefix, a path such as fail still ends the request path.
        System.setProperty("wpx.api", "http://127.0.0.1:" + capture.getAddress().getPort() + "/shop/rest/");
        return requests;
    }

    @After
    public void stopCapture() {
        // Only tests that called capture() have a server to stop.
        if (capture != null) {
            capture.stop(0);
        }
    }

    @Test
    public void getSendsParametersInTheUrlAndPostInAFormWithTheTokenOnceLoggedIn() throws Exception {
        List<String> requests = capture();
        Answer get = new Answer();
        ApiEngine.forActivity(activity, false).withPath("goods/list").put("page", 2).GET(BaseResponse.class, get);
        await(get::answered);
        assertEquals(0, get.response.getCode());
        String query = requests.get(0);
        // matches needs the whole record: a sign of 32 lowercase hex digits in the URL and nothing
        // after the last space, so the GET sent no body.
        assertTrue(query, query.matches("GET \\S*sign=[0-9a-f]{32}\\S* ") && query.contains("page=2"));
        assertFalse(query, query.contains("token="));

        App.instance.services.setToken("t0k").setUid("100021");
        Answer post = new Answer();
        ApiEngine.forActivity(activity, false).withPath("user/logout").put("mobile", "13800000021").POST(BaseResponse.class, post);
        await(post::answered);
        String sent = requests.get(1);
        // A null raw query shows the POST put nothing in the URL; every parameter went into the
        // form body.
        assertTrue(sent, sent.startsWith("POST null "));
        assertTrue(sent, sent.contains("mobile=13800000021") && sent.contains("token=t0k") && sent.matches(".*sign=[0-9a-f]{32}.*"));
        // Each forActivity call starts a new query, so page=2 from the earlier GET does not carry
        // over.
        assertFalse(sent, sent.contains("page="));

        // One query object is sent twice, POST then GET, to check that the GET still signs its URL
        // afterwards; these two calls are requests 2 and 3.
        IQuery both = ApiEngine.forActivity(activity, false).withPath("goods/list");
        Answer first = new Answer();
        both.POST(BaseResponse.class, first);
        await(first::answered);
        Answer second = new Answer();
        both.GET(BaseResponse.class, second);
        await(second::answered);
        assertTrue(requests.get(3), requests.get(3).matches("GET \\S*sign=\\S* "));
    }

    @Test
    public void httpErrorsAndUnreadableAnswersReachOnFail() throws Exception {
        capture();
        Answer failed = new Answer();
        ApiEngine.forActivity(activity, false).withPath("fail").POST(BaseResponse.class, failed);
        await(failed::answered);
        // For a 500 answer the HTTP reason phrase becomes the error message.
        assertEquals("Internal Server Error", failed.error.getMsg());

        Answer garbled = new Answer();
        ApiEngine.forActivity(activity, false).withPath("garbled").POST(BaseResponse.class, garbled);
        await(garbled::answered);
        // A 200 answer whose body is not JSON fails in parsing and does not succeed.
        assertEquals("Data parse error", garbled.error.getMsg());
    }
}
