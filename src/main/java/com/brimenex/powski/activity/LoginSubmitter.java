/*
 * Posts the submitted login form fields unchanged to the login endpoint and passes itself to
 * LoginResponseCallback, which uses it to reach the activity.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.view.FormListener;

import java.util.HashMap;

/**
 * @file LoginSubmitter.java
 */
class LoginSubmitter implements FormListener {
    final LoginActivity activity;
    LoginSubmitter(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFormSubmitted(HashMap<String, Object> result) {
        ApiClient.post("/Login", result, new LoginResponseCallback(this));
    }
}
