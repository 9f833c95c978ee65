/*
 * Volley error listener that ApiClient attaches to each request, keeping the HTTP method so
 * failures without a body can name it. A 401 while logged in logs the user out, reports the
 * login-status message and returns. A 401 with no session falls through to the generic path. With
 * no network response at all, a short server-error toast appears first. The generic path reports
 * the response body as the message when there is one, otherwise a fixed text tagged with the
 * method, then closes the progress dialog.
 */
package com.brimenex.powski.common;

import android.widget.Toast;

import com.brimenex.powski.R;

import java.io.UnsupportedEncodingException;

// Api Error Handler
class ErrorListener implements com.android.volley.Response.ErrorListener {
    final ApiClient owner;
    final ApiCallback callback;
    final int method;

    ErrorListener(ApiClient owner, ApiCallback callback, int method) {
        this.owner = owner;
        this.callback = callback;
        this.method = method;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (error.networkResponse != null) {
            if (error.networkResponse.statusCode == 401) {
                String errorMsg = AppController.getInstance().getResources().getString(R.string.tip_message_login_status_error);
                if (UserSession.getInstance().isLoggedIn()) {
                    UserSession.getInstance().logout();
                    String errorString = error.toString();

                    //Logging util
                    if (errorString.contains("com.android.volley")) {
                        Logger.error(ApiClient.class, errorString);
                    }

                    callback.showError(new ApiException(401, errorMsg));
                    callback.dismissProgress();
                    return;
                }
            }
        } else {
            Toast.makeText(AppController.getInstance().getApplicationContext(),
                    R.string.server_error,
                    Toast.LENGTH_SHORT)
                    .show();
        }
        String errorMethod = "";
        // Maps Volley's method constants to names, and any other method leaves the name empty. A
        // POST failing with no response ends its message in "[POST]", and an unmapped method ends
        // it in "[]".
        switch (method) {
            case com.android.volley.Request.Method.GET:
                errorMethod = "GET";
                break;
            case com.android.volley.Request.Method.POST:
                errorMethod = "POST";
                break;
            case com.android.volley.Request.Method.PUT:
                errorMethod = "PUT";
                break;
            case com.android.volley.Request.Method.DELETE:
                errorMethod = "DELETE";
                break;
            default:
                break;
        }

        ApiException e = null;
        String errorMessage = null;

        try {
            if (error.networkResponse != null) {
                errorMessage = new String(error.networkResponse.data, "utf-8");
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } finally {
            // Placed in finally so the callback still hears about the failure when decoding the
            // body throws.
            if (errorMessage != null) {
                e = new ApiException(9527, errorMessage);
                callback.showError(e);
                callback.dismissProgress();
            } else {
                e =  new ApiException(9527, "未知错误[" + errorMethod + "]");
                callback.showError(e);
                callback.dismissProgress();
            }
        }
    }
}
