package com.brimenex.powski.common;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class ApiRequest extends com.c.a.a.v<Object> {
    final ApiClient owner;
    final Map params;

    ApiRequest(ApiClient owner, int method, String requestUrl, String string, com.c.a.s.b_2 responseListener, com.c.a.s.a_2 errorListener, Map params) {
        super(method, requestUrl, string, responseListener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    @Override
    protected com.c.a.s<Object> a (com.c.a.l response) {
        com.c.a.s result;

        if (response.a == 200) {
            String jsonString = null;
            try {
                jsonString = new String(response.b, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            result = com.c.a.s.a(jsonString, null);
        } else {
            result = com.c.a.s.a(new com.c.a.x(response));
        }

        return result;
    }

    @Override
    public byte[] r() {
        return owner.buildRequestBody(params);
    }

    @Override
    public Map<String, String> j() throws com.c.a.a_2 {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", UserSession.getInstance().getToken());
        headers.put("locale", Locale.getDefault().toString());
        headers.put("client", "android");
        headers.put("version", "1.5");
        return headers;
    }

    @Override
    public String q() {
        if (owner.containsBitmap(params)) {
            return "multipart/form-data; boundary=" + ApiClient.multipartBoundary;
        } else {
            return super.q();
        }
    }
}
