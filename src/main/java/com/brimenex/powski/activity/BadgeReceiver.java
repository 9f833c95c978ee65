/*
 * Updates the user tab's unread badge when the poll service broadcasts a message. A positive
 * "badge" extra shows the badge view with the count as its text, and zero or a missing extra hides
 * it.
 */
package com.brimenex.powski.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brimenex.powski.R;
import com.brimenex.powski.service.PollService;

/**
 * @file BadgeReceiver.java
 */
class BadgeReceiver extends BroadcastReceiver {
    final MainActivity activity;
    BadgeReceiver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(PollService.ACTION_MESSAGE)) {
            int badge = intent.getIntExtra("badge", 0);
            if(badge > 0) {
                activity.findViewById(R.id.tab_user_badge).setVisibility(View.VISIBLE);
                // Concatenation turns the count into text, so a badge of 3 is shown as "3".
                activity.setText(R.id.tab_user_badge_text, "" + badge);
            }
            else {
                activity.findViewById(R.id.tab_user_badge).setVisibility(View.GONE);
            }
        }
    }
}
