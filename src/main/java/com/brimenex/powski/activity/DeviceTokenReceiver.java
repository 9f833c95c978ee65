/*
 * On a login broadcast, sends the Umeng push registration ID to the server as the current user's
 * device token with an HTTP PUT. DeviceTokenCallback receives the reply.
 */
package com.brimenex.powski.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.UserSession;

import java.util.HashMap;

/**
 * @file DeviceTokenReceiver.java
 */
class DeviceTokenReceiver extends BroadcastReceiver {
    final MainActivity activity;
    DeviceTokenReceiver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(UserSession.ACTION_LOGIN.equals(intent.getAction())) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("token", com.umeng.message.UmengRegistrar.getRegistrationId(this.activity));
            // The session is checked again here, so the request is sent only while a token is
            // held.
            if(UserSession.getInstance().isLoggedIn()) {
                ApiClient.put("/User/me/deviceToken", data, new DeviceTokenCallback(this));
            }
        }
    }
}
