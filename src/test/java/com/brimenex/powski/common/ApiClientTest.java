/*
 * Checks what ApiClient sends over HTTP and how it drives its callbacks, using a local HttpServer
 * in place of the API. startCapture binds a free port, records each request in sent, answers with
 * the current status and answer, and points the powski.api.url property at itself; stopCapture
 * shuts it down. Answer keeps the last response or error and still runs JsonCallback's own
 * showError, so the tests can assert on toasts. status and answer are read on the server's thread,
 * so they are volatile and can be changed between calls.
 */
package com.brimenex.powski.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** What ApiClient sends (captured by a tiny server of its own) and how it takes the answers. */
public class ApiClientTest extends AppTestCase {

    /**
     * One captured request: its method, path, raw query, headers and full body.
     */
    static class Sent {
        String method, path, query;
        Headers headers;
        byte[] body;
    }

    /**
     * Keeps whatever JsonCallback delivers, so a test can wait for it.
     */
    static class Answer extends JsonCallback {
        JSONObject response;
        ApiException error;
        @Override
        public void onResponse(JSONObject resp) {
            response = resp;
        }
        @Override
        public void showError(ApiException e) {
            error = e;
            // Calling the base method keeps the default error handling, so the toasts it shows can
            // be asserted on.
            super.showError(e);
        }
    }

    private HttpServer capture;
    /**
     * The server's handler thread writes to this list and the test thread reads it, hence the
     * concurrent list.
     */
    private final List<Sent> sent = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private volatile String answer = "{\"ok\":1}";

    @Before
    public void startCapture() throws IOException {
        // Port 0 picks any free port, and a backlog of 0 uses the system default.
        capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", ex -> {
            Sent s = new Sent();
            s.method = ex.getRequestMethod();
            s.path = ex.getRequestURI().getPath();
            // getRawQuery keeps the percent-encoding and returns null when there is no query,
            // which the second GET relies on.
            s.query = ex.getRequestURI().getRawQuery();
            s.headers = ex.getRequestHeaders();
            s.body = ex.getRequestBody().readAllBytes();
            sent.add(s);
            // The answer is sent as UTF-8, with its exact byte length as the content length.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        capture.start();
        // Requests reach this server only through this property.
        System.setProperty("powski.api.url", "http://127.0.0.1:" + capture.getAddress().getPort());
    }

    @After
    public void stopCapture() {
        capture.stop(0);
    }

    @Test
    public void getSendsParametersInTheQueryWithTheHeaders() throws Exception {
        loginAs("ann");
        HashMap<String, Object> params = new HashMap<>();
        // A name with a space, an ampersand and non-ASCII characters tests the encoding. Its
        // URLEncoder form must appear in the query, and decoding the pairs must return it intact;
        // an unencoded & would split it into two pairs.
        params.put("name", "雪场 A&B");
        params.put("page", 2);
        Answer answerCallback = new Answer();
        ApiClient.get("/Mountains", params, answerCallback);
        waitFor(() -> answerCallback.response != null);
        assertEquals(1, answerCallback.response.getInt("ok"));

        Sent s = sent.get(0);
        assertEquals("GET", s.method);
        assertEquals("/Mountains", s.path);
        assertTrue(s.query, s.query.contains("name=" + URLEncoder.encode("雪场 A&B", "UTF-8")));
        HashMap<String, String> query = new HashMap<>();
        // Splits on & and on the first = of each pair, then decodes the values; keys are used as
        // they stand.
        for (String pair : s.query.split("&")) {
            query.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        assertEquals("雪场 A&B", query.get("name"));
        assertEquals("2", query.get("page"));
        // A sign parameter is added to the query alongside the caller's parameters.
        assertTrue(query.containsKey("sign"));
        // A GET sends an empty body, and the token, locale, client and version travel as headers.
        assertEquals(0, s.body.length);
        assertEquals(UserSession.getInstance().getToken(), s.headers.getFirst("token"));
        assertEquals(Locale.getDefault().toString(), s.headers.getFirst("locale"));
        assertEquals("android", s.headers.getFirst("client"));
        assertEquals("1.5", s.headers.getFirst("version"));

        // Switching the answer to a JSON array exercises JsonArrayCallback. The GET without params
        // sends no query at all, so getRawQuery returns null.
        answer = "[{\"id\":\"7\"}]";
        JSONArray[] list = new JSONArray[1];
        ApiClient.get("/Users", new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray resp) {
                list[0] = resp;
            }
        });
        waitFor(() -> list[0] != null);
        assertEquals("7", list[0].getJSONObject(0).getString("id"));
        assertNull(sent.get(1).query);
    }

    @Test
    public void postSendsJsonAndABitmapGoesAsMultipart() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "你好");
        // The expected sign is computed over a TreeMap, that is, over the parameters in sorted key
        // order.
        String sign = ApiClient.sign(new TreeMap<String, Object>(params));
        Answer posted = new Answer();
        ApiClient.post("/UserContents/Status", params, posted);
        waitFor(() -> posted.response != null);
        Sent s = sent.get(0);
        assertEquals("POST", s.method);
        // Plain parameters go in a JSON body, with the sign added as one more field.
        assertTrue(s.headers.getFirst("Content-Type").startsWith("application/json"));
        JSONObject body = new JSONObject(new String(s.body, StandardCharsets.UTF_8));
        assertEquals("你好", body.getString("status"));
        assertEquals(sign, body.getString("sign"));

        HashMap<String, Object> image = new HashMap<>();
        // A Bitmap value turns the PUT into multipart/form-data with the fixed boundary AaB03x.
        image.put("image", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        Answer put = new Answer();
        ApiClient.put("/User/me/cover", image, put);
        waitFor(() -> put.response != null);
        s = sent.get(1);
        assertEquals("PUT", s.method);
        assertEquals("multipart/form-data; boundary=AaB03x", s.headers.getFirst("Content-Type"));
        // ISO-8859-1 maps each byte to one char, so the image bytes can be searched as text
        // without decoding errors.
        String text = new String(s.body, StandardCharsets.ISO_8859_1);
        String head = "--AaB03x\r\nContent-Disposition: form-data; name=\"image\"; filename=\"2.png\"\r\nContent-Type: image/jpg\r\n\r\n";
        assertTrue(text, text.startsWith(head));
        // The body must end with a blank line and the closing boundary, and image data must lie
        // between the part header and this trailer, so the body is longer than the two together.
        assertTrue(text.endsWith("\r\n\r\n--AaB03x--"));
        assertTrue("image bytes", text.length() > head.length() + "\r\n\r\n--AaB03x--".length());
        assertTrue("the text fields go as parts too", text.contains("\r\n--AaB03x\r\nContent-Disposition: form-data; name=\"sign\"\r\n\r\n"));
    }

    @Test
    public void errorsAreShownAnd401LogsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 400 with a plain-text body reaches showError with that text as the message, and the
        // same text is shown as a toast.
        status = 400;
        answer = "坏了";
        Answer failed = new Answer();
        ApiClient.get("/Mountains/9", failed);
        waitFor(() -> failed.error != null);
        assertEquals("坏了", failed.error.getMessage());
        assertTrue(ShadowToast.showedToast("坏了"));

        loginAs("ann");
        // A 401 reports the login-status string instead of the body, ends the session and removes
        // the stored token.
        status = 401;
        answer = "请先登录";
        Answer refused = new Answer();
        ApiClient.get("/User/me/badge", refused);
        waitFor(() -> refused.error != null);
        assertEquals("reported once", app.getString(R.string.tip_message_login_status_error), refused.error.getMessage());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(app.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getString("token", null));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the error is delivered before ApiClient.get returns, so no wait
        // is needed. sent still holds only the two earlier requests.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Answer offline = new Answer();
        ApiClient.get("/Mountains", offline);
        assertEquals(3385, offline.error.getCode());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.tip_message_network)));
        assertEquals("nothing sent offline", 2, sent.size());
        // The saved network is restored so the next call is actually sent.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // With the server stopped, the DELETE cannot connect. The error message carries the method
        // in brackets, and a server-error toast is shown.
        capture.stop(0);
        Answer unreachable = new Answer();
        ApiClient.delete("/User/me/Favorites/1", unreachable);
        waitFor(() -> unreachable.error != null);
        assertEquals("未知错误[DELETE]", unreachable.error.getMessage());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.server_error)));
    }
}
