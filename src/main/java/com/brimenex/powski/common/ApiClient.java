/*
 * Sends signed HTTP requests through the Volley queue held by AppController. The static helpers
 * other than noOp route to request on the shared instance. request adds a "sign" entry to non-null
 * params, checks connectivity, folds GET params into the query string, prefixes the base URL and
 * queues an ApiRequest wired to ResponseListener and ErrorListener. ApiRequest calls back into
 * buildRequestBody and containsBitmap to choose a multipart body when any value is a Bitmap, and a
 * JSON object otherwise. The callback's progress dialog is opened just before queueing and is
 * closed by whichever listener handles the outcome.
 */
package com.brimenex.powski.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.Request;
import com.brimenex.powski.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ApiClient {

    /**
     * Lazily creates the shared instance; synchronized so two threads making the first call at
     * once cannot each build one.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The helpers differ only in HTTP method, params and tag. The tag variants hand their tag to
     * AppController.addToRequestQueue, while the rest pass null.
     */
    public static void get(String url, Map<String, Object> parmas, ApiCallback callback) {
        ApiClient.getInstance().request(Request.Method.GET, url, parmas, callback, null);
    }

    public static void getWithTag(String url, HashMap<String, Object> params, ApiCallback callback, String tag) {
        ApiClient.getInstance().request(Request.Method.GET, url, params, callback, tag);
    }

    public static void get(String url, ApiCallback callback) {
        ApiClient.getInstance().request(Request.Method.GET, url, null, callback, null);
    }

    public static void delete(String url, ApiCallback callback) {
        ApiClient.getInstance().request(Request.Method.DELETE, url, null, callback, null);
    }

    public static void noOp(String ops) {

    }

    public static void post(String url, HashMap<String, Object> params, ApiCallback callback) {
        ApiClient.getInstance().request(Request.Method.POST, url, params, callback, null);
    }

    public static void put(String url, HashMap<String, Object> params, ApiCallback callback) {
        ApiClient.getInstance().request(Request.Method.PUT, url, params, callback, null);
    }

    public static void postWithTag(String url, HashMap<String, Object> params, ApiCallback callback, String tag) {
        ApiClient.getInstance().request(Request.Method.POST, url, params, callback, tag);
    }

    public static void post(String url, ApiCallback callback) {
        ApiClient.getInstance().request(Request.Method.POST, url, null, callback, null);
    }

    public static void postWithTag(String url, ApiCallback callback, String tag) {
        ApiClient.getInstance().request(Request.Method.POST, url, null, callback, tag);
    }

    /**
     * Joins entries as key=value with "&" in the map's iteration order, appends the secret
     * directly with no separator, and returns the upper-cased MD5 hex. request passes a TreeMap,
     * so keys come out sorted: for {b=2, a=1} the digest input is "a=1&b=2" followed by the
     * secret.
     */
    public static String sign (Map<String, Object> params) {
        String appsecrect = "YOUR_APP_SECRET";

        StringBuilder content = new StringBuilder("");

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // "&" is added only once something has been written, so the first pair has no leading
            // separator.
            if (!content.toString().equals("")) {
                content.append("&");
            }
            String key = entry.getKey();
            content.append(key + "=" + entry.getValue());
        }

        content.append(appsecrect);

        return CommonUtils.md5(content.toString()).toUpperCase();
    }

    /**
     * Returns true at the first Bitmap value, and false for null params. The result picks both the
     * body format here and the content type in ApiRequest.
     */
    final boolean containsBitmap(Map<String, Object> params) {
        if (params != null) {
            for(Map.Entry<String, Object> param: params.entrySet()) {
                if (param.getValue() instanceof Bitmap) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Null or empty params give an empty body.
     */
    final byte[] buildRequestBody(Map<String, Object> params) {
        if (params != null) {
            if (containsBitmap(params)) {

                // Each part opens with "--" plus the boundary, and the body closes with that line
                // followed by "--". This must match the boundary that
                // ApiRequest.getBodyContentType announces.
                String boundaryString = "--" + multipartBoundary;
                String endString = boundaryString + "--";

                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                try {
                    for(Map.Entry<String, Object> param: params.entrySet()) {
                        Object value = param.getValue();
                        String key = param.getKey();
                        if (value instanceof Bitmap) {
                            bos.write((boundaryString + "\r\n").getBytes());
                            bos.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"2.png\"\r\n").getBytes());
                            bos.write("Content-Type: image/jpg\r\n\r\n".getBytes());

                            Bitmap original = (Bitmap)value;
                            // The image is halved in each dimension before encoding: a 1000x800
                            // bitmap goes out as a 500x400 JPEG at quality 70.
                            Bitmap bitmap = ThumbnailUtils.extractThumbnail(original, original.getWidth()/2, original.getHeight()/2);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

                            bos.write(baos.toByteArray());
                            bos.write("\r\n".getBytes());
                        } else {
                            bos.write((boundaryString + "\r\n").getBytes());
                            bos.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes());
                            // Other values are written through their string form.
                            bos.write((value + "\r\n").getBytes());
                        }
                    }
                    bos.write(("\r\n" + endString).getBytes());

                    return bos.toByteArray();
                } catch (IOException e) {
                    // An IOException while writing yields an empty body instead of propagating.
                    return "".getBytes();
                }
            } else {
                if (params != null && params.size() > 0) {
                    // Without bitmaps, all params, including the "sign" entry added in request,
                    // are sent as one JSON object.
                    JSONObject json = new JSONObject(params);
                    return json.toString().getBytes();
                } else {
                    return "".getBytes();
                }
            }
        } else {
            return "".getBytes();
        }
    }

    public void request(int method, String url, Map<String, Object> params, final ApiCallback callback, String tag) {
        if (params != null) {
            // The signature is computed over a sorted copy taken before "sign" is inserted, so
            // sign is not part of its own input. The URL-encoded result is then put into the
            // caller's own map.
            TreeMap<String, Object> sortedParams = new TreeMap<String, Object>(params);
            try {
                params.put("sign", URLEncoder.encode(ApiClient.sign(sortedParams), "UTF-8"));
            } catch (UnsupportedEncodingException e) {

            }
        }

        // When offline nothing is queued: the callback is told with code 3385 and the network tip.
        // On the main thread a toast with the same text is also shown, since a Toast needs a
        // Looper.
        if (!NetworkUtils.isNetworkConnected(AppController.getInstance().getApplicationContext())) {
            ApiException e = new ApiException(3385,
                    AppController.getInstance().getString(R.string.tip_message_network));
            callback.dismissProgress();
            callback.showError(e);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(AppController.getInstance().getApplicationContext(),
                        AppController.getInstance().getString(R.string.tip_message_network),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            String urlString = url;
            // GET carries its parameters in the query string
            if (method == Request.Method.GET) {
                if (params != null) {
                    // On GET the params, including sign, also remain in the map that ApiRequest
                    // turns into a body.
                    urlString = appendParams(urlString, params);
                }
            }
            final String baseUrl = ApiClient.getBaseUrl();
            final String requestUrl = baseUrl + urlString;

            callback.showProgress();

            ErrorListener errorListener = new ErrorListener(this, callback, method);
            ErrorHandler errorHandler = new ErrorHandler(this, Looper.getMainLooper(), callback);

            ApiRequest request = new ApiRequest(this, method, requestUrl, "", new ResponseListener(this, callback), errorListener, params);

            // 30-second timeout, zero retries and no backoff multiplier.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 0, 0.0F));

            AppController.getInstance().addToRequestQueue(request, tag);
        }
    }



    /**
     * Shared with ApiRequest.getBodyContentType so the header and the body use the same boundary.
     */
    static String multipartBoundary = "AaB03x";
    static ApiClient instance = null;
    Context context = null;

    /**
     * Appends with "&" if the URL already has "?", else with "?". Values are UTF-8 URL-encoded and
     * keys are written as is. For example "/list?page=1" with {size=20} becomes
     * "/list?page=1&size=20".
     */
    private static String appendParams(String baseUrl, Map<String, Object> params) {
        if (params != null && params.size() != 0) {
            StringBuffer sb = new StringBuffer(baseUrl);
            // 如果有参数，遍历参数，逐步拼接出查询参数
            if (sb.indexOf("?") > -1) {
                sb.append("&");
            }
            else {
                sb.append("?");
            }
            int size = params.size();
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            int i=0;
            while(iterator.hasNext()){
                Map.Entry<String, Object> entry = iterator.next();
                i++;
                String encodevalue = "";
                try {
                    encodevalue = URLEncoder.encode(entry.getValue().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sb.append(entry.getKey()).append("=").append(encodevalue);
                // i counts the pairs written so far, so no "&" follows the last one.
                if (size > i) {
                    sb.append("&");
                }
            }
            baseUrl = sb.toString();
        }
        return baseUrl;
    }

    public static String sharedText;

    /**
     * Read on each call from the system property powski.api.url, falling back to the fixed default
     * when it is unset.
     */
    public static String getBaseUrl() {
        return System.getProperty("powski.api.url", "http://api.service.example");
    }
}
