/*
 * Broadcast receiver for the tracker screen that reads the intent action but takes no further
 * step, so a received broadcast leaves the activity unchanged.
 */
package com.brimenex.powski.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//得到跟踪系统的状况
class TrackerStatusReceiver extends BroadcastReceiver {
    final TrackerActivity activity;

    TrackerStatusReceiver(TrackerActivity activity){
        this.activity= activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
    }
}
