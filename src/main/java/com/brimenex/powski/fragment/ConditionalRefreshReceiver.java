/*
 * Broadcast receiver that refreshes the home fragment on any action it receives, and on a login
 * broadcast also clears the fragment's coverLoaded flag.
 */
package com.brimenex.powski.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brimenex.powski.common.UserSession;

class ConditionalRefreshReceiver extends BroadcastReceiver {

    final HomeFragment fragment;

    ConditionalRefreshReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (UserSession.ACTION_LOGIN.equals(intent.getAction())) {
            // logged in: reload and reset the loaded flag
            fragment.onRefresh();
            // The flag is set to false after onRefresh is called; ProfileCallback sets it back to
            // true after it parses a profile response.
            fragment.coverLoaded = false;
        } else {
            fragment.onRefresh();
        }
    }
}
