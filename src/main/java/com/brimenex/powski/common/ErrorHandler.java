/*
 * Main-looper Handler that turns a VolleyError carried in a message's obj into a callback error. A
 * 401 response logs out any signed-in session and reports the login-status message with code 401.
 * Anything else reports a fixed failure message with code 9527. A message without obj is ignored.
 */
package com.brimenex.powski.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brimenex.powski.R;

class ErrorHandler extends Handler {
    final ApiClient owner;
    final ApiCallback callback;

    ErrorHandler(ApiClient owner, Looper looper, ApiCallback callback) {
        super(looper);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.obj != null) {
            com.android.volley.VolleyError volleyError = (com.android.volley.VolleyError)msg.obj;
            if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
                String errorMsg = AppController.getInstance().getResources().getString(R.string.tip_message_login_status_error);
                if (UserSession.getInstance().isLoggedIn()) {
                    UserSession.getInstance().logout();
                }
                // In both branches the progress dialog is closed before the error is shown.
                callback.dismissProgress();
                callback.showError(new ApiException(401, errorMsg));
            } else {
                ApiException e = new ApiException(9527, "服务器请求失败");

                if (callback != null) {
                    callback.dismissProgress();
                    callback.showError(e);
                }
            }
        }
    }

}
