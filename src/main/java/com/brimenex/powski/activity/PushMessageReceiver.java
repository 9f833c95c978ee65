/*
 * Push message handler that holds the main activity and passes each message straight to the Umeng
 * SDK's default handling.
 */
package com.brimenex.powski.activity;

import android.content.Context;

/**
 * @file PushMessageReceiver.java
 */
class PushMessageReceiver extends com.umeng.message.UmengMessageHandler {
    final MainActivity activity;
    PushMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Context context, com.umeng.message.entity.UMessage m) {
        super.handleMessage(context, m);
    }
}
