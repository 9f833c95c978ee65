/*
 * Umeng push handler that passes each message to the library's default handling, and holds the
 * AppController that created it.
 */
package com.brimenex.powski.common;

import android.content.Context;

// Push Notification Receiver
class PushReceiver extends com.umeng.message.UmengMessageHandler {
    final AppController controller;

    PushReceiver(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Context context, com.umeng.message.entity.UMessage message) {
        super.handleMessage(context, message);
    }
}
