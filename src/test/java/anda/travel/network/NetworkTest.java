/*
 * Starts a JDK HttpServer on a free loopback port before each test and builds the Api through
 * RetrofitUtil against it. Each request's headers are recorded in arrival order, so tests can
 * index them by request number. The handler picks a JSON envelope by the end of the path: a
 * passenger with a session cookie, a tag list, a string, or code 31001 for any other path. The
 * tests check that data decodes into the declared return type, that a non-200 code arrives as
 * RequestError, and which token and cookie headers later requests carry.
 */
package anda.travel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.utils.PreferenceHelper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.POST;
import rx.Observable;

/**
 * The HTTP plumbing every API rests on, against a local server: the envelope read into the declared type,
 * the error codes as RequestError, the token and cookie headers the interceptors keep.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Some methods share a path with different return types, so one body is read as an object, a
     * String or a RequestBean.
     */
    interface Api {
        @POST("passenger")
        Observable<PassengerEntity> passenger();

        @POST("tags")
        Observable<List<TagEntity>> tags();

        @POST("passenger")
        Observable<String> passengerText();

        @POST("word")
        Observable<String> word();

        @POST("word")
        Observable<RequestBean> wordBean();

        @POST("refused")
        Observable<PassengerEntity> refused();
    }

    private final List<Headers> received = new ArrayList<>();
    private HttpServer server;
    private PreferenceHelper helper;
    private Api api;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which the base URL reads back later.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before responding, so index n is the test's n-th request; JUnit makes a
            // fresh instance per test, so the list starts empty.
            received.add(exchange.getRequestHeaders());
            String path = exchange.getRequestURI().getPath();
            String body;
            if (path.endsWith("/passenger")) {
                // Only the passenger path sets the cookie, which the header test relies on.
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=abc; Path=/; HttpOnly");
                body = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"uuid\":\"p1\",\"mobile\":\"13800000000\",\"nickname\":\"小王\"}}";
            } else if (path.endsWith("/tags")) {
                body = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"tagName\":\"准时\"},{\"tagName\":\"礼貌\"}]}";
            } else if (path.endsWith("/word")) {
                body = "{\"code\":200,\"msg\":\"已发送\",\"data\":\"hello\"}";
            } else {
                // Every other path, here refused, gets the error envelope with HTTP status 200, so
                // the error can come only from the code field.
                body = "{\"code\":31001,\"msg\":\"您有未完成的订单\",\"data\":{\"orderUuid\":\"o1\",\"status\":2}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, because the bodies hold
            // Chinese text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Backed by Robolectric's application, this holds the token the interceptors read.
        helper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // The base URL ends with /api/, so relative paths resolve to /api/passenger and the like
        // and match the handler's endsWith checks.
        api = RetrofitUtil.getService(Api.class, "http://127.0.0.1:" + server.getAddress().getPort() + "/api/", helper);
    }

    @After
    public void stopServer() {
        // A zero delay stops the server at once, between tests.
        server.stop(0);
    }

    @Test
    public void successReadsTheDataAsTheDeclaredType() {
        // toBlocking().single() waits for the one emission and throws the call's error if it
        // fails.
        PassengerEntity passenger = api.passenger().toBlocking().single();
        assertEquals("p1", passenger.getUuid());
        assertEquals("小王", passenger.getNickname());
        List<TagEntity> tags = api.tags().toBlocking().single();
        assertEquals(2, tags.size());
        assertEquals("礼貌", tags.get(1).getTagName());
        // a String target gets the JSON text of the data, or the data itself when it is a string
        assertEquals("{\"uuid\":\"p1\",\"mobile\":\"13800000000\",\"nickname\":\"小王\"}",
                api.passengerText().toBlocking().single());
        // For a string data value the test expects the value itself, not quoted JSON.
        assertEquals("hello", api.word().toBlocking().single());
        // The test expects a RequestBean target to receive the envelope, so its msg is readable.
        assertEquals("已发送", api.wordBean().toBlocking().single().getMsg());
    }

    @Test
    public void anotherCodeIsARequestErrorWithItsMessageAndData() {
        try {
            api.refused().toBlocking().single();
            // fail throws AssertionError, which the RequestError catch does not swallow, so
            // reaching it means no error was raised.
            fail();
        } catch (RequestError error) {
            assertEquals(31001, error.getReturnCode());
            assertEquals("您有未完成的订单", error.getMsg());
            // The test expects the error data as the raw JSON text of the data object.
            assertEquals("{\"orderUuid\":\"o1\",\"status\":2}", error.getData());
        }
    }

    @Test
    public void tokenAndReceivedCookieGoWithTheNextRequests() {
        api.tags().toBlocking().single();
        // Nothing is saved or received yet, so the first request carries neither header.
        assertNull(received.get(0).getFirst("token"));
        assertNull(received.get(0).getFirst("Cookie"));

        // Request 1 is the passenger call, which also receives the SESSION cookie.
        RetrofitRequestTool.saveToken(helper, "t-1");
        api.passenger().toBlocking().single();
        assertEquals("t-1", received.get(1).getFirst("token"));

        api.tags().toBlocking().single();
        assertEquals("t-1", received.get(2).getFirst("token"));
        // Request 2 is the first one sent after the cookie arrived.
        assertTrue(received.get(2).getFirst("Cookie").contains("SESSION=abc"));

        // After the token is cleared with null, the test expects later requests to carry no token
        // header.
        RetrofitRequestTool.saveToken(helper, null);
        api.tags().toBlocking().single();
        assertNull(received.get(3).getFirst("token"));
    }
}
