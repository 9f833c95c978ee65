package com.brimenex.powski.common;

import android.content.Context;

// Push Notification Receiver
class PushReceiver extends com.umeng.message.r {
    final AppController controller;

    PushReceiver(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void a(Context context, com.umeng.message.a.a_2 message) {
        super.a(context, message);
    }
}
