/*
 * Callback for requests whose reply needs no action; it discards every response body.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

/**
 * @file NoopJsonCallback.java
 */
class NoopJsonCallback extends JsonCallback {
    final MainActivity activity;
    NoopJsonCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject resp) {}
}
