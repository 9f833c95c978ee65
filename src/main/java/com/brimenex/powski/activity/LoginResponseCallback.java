/*
 * Stores the token and user id from the login reply in the session, then closes the login screen.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.common.JsonCallback;
import com.brimenex.powski.common.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file LoginResponseCallback.java
 */
class LoginResponseCallback extends JsonCallback {
    final LoginSubmitter parent;
    LoginResponseCallback(LoginSubmitter parent) {
        this.parent = parent;
    }
    @Override
    public void onResponse(JSONObject resp) {
        try {
            // If either field is missing, the exception skips finish(), so the login screen stays
            // open.
            UserSession.getInstance().setToken(resp.getString("token"));
            UserSession.getInstance().setUserId(resp.getString("id"));
            parent.activity.finish();
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
