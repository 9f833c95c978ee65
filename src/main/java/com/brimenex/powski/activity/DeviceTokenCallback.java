/*
 * Handles the reply to the device-token upload: it keeps the receiver that sent the request and
 * ignores the response body.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

/**
 * @file DeviceTokenCallback.java
 */
class DeviceTokenCallback extends JsonCallback {
    final DeviceTokenReceiver receiver;
    DeviceTokenCallback(DeviceTokenReceiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public void onResponse(JSONObject resp) {
    }
}
