package com.brimenex.powski.activity;

import android.content.Context;

/**
 * @file PushMessageReceiver.java
 */
class PushMessageReceiver extends com.umeng.message.r {
    final MainActivity activity;
    PushMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Context context, com.umeng.message.a.a_2 m) {
        super.a(context, m);
    }
}
