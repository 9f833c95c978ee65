/*
 * Volley success listener that parses the string body from ApiRequest. A JsonArrayCallback gets a
 * JSONArray; any other callback is cast to JsonCallback and gets a JSONObject. A parse failure is
 * reported through showError with code 9527 and the parser's message.
 */
package com.brimenex.powski.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Api Response handler
class ResponseListener implements com.android.volley.Response.Listener<Object> {
    final ApiClient owner;
    final ApiCallback callback;

    ResponseListener(ApiClient owner, ApiCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        if (callback instanceof JsonArrayCallback) {
            try {
                ((JsonArrayCallback)callback).onResponse(new JSONArray((String) response));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.showError(new ApiException(9527, e.getMessage()));
            }
        } else {
            try {
                ((JsonCallback)callback).onResponse(new JSONObject((String)response));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.showError(new ApiException(9527, e.getMessage()));
            }
        }
        // Runs after either outcome, so the dialog closes on success and on a parse error.
        callback.dismissProgress();
    }
}
