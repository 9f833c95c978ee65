/*
 * Volley request queued by ApiClient that delivers the raw response body as a string to its
 * listener. Both the body and its content type come from the params through the owning ApiClient,
 * so a map holding a Bitmap is sent as multipart and any other map as JSON. Each request also
 * carries token, locale, client and version headers.
 */
package com.brimenex.powski.common;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class ApiRequest extends com.android.volley.toolbox.JsonRequest<Object> {
    final ApiClient owner;
    final Map params;

    ApiRequest(ApiClient owner, int method, String requestUrl, String requestBody, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener, Map params) {
        super(method, requestUrl, requestBody, responseListener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    @Override
    protected com.android.volley.Response<Object> parseNetworkResponse (com.android.volley.NetworkResponse response) {
        com.android.volley.Response result;

        // Only status 200 counts as success, and it is delivered with a null cache entry. Any
        // other status reaches the error listener as a VolleyError wrapping the response.
        if (response.statusCode == 200) {
            String jsonString = null;
            try {
                jsonString = new String(response.data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            result = com.android.volley.Response.success(jsonString, null);
        } else {
            result = com.android.volley.Response.error(new com.android.volley.VolleyError(response));
        }

        return result;
    }

    @Override
    public byte[] getBody() {
        return owner.buildRequestBody(params);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        // A fresh map is built on every call, taking the token from UserSession and the locale
        // from the default Locale's string form, for example "en_US".
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", UserSession.getInstance().getToken());
        headers.put("locale", Locale.getDefault().toString());
        headers.put("client", "android");
        headers.put("version", "1.5");
        return headers;
    }

    @Override
    public String getBodyContentType() {
        if (owner.containsBitmap(params)) {
            return "multipart/form-data; boundary=" + ApiClient.multipartBoundary;
        } else {
            // Without a Bitmap this keeps JsonRequest's JSON content type, which matches the JSON
            // body built by buildRequestBody.
            return super.getBodyContentType();
        }
    }
}
