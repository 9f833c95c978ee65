/*
 * Broadcast receiver that reloads the home fragment's content on every broadcast it receives,
 * whatever the action.
 */
package com.brimenex.powski.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reload the home profile data
 *
 */
class RefreshReceiver extends BroadcastReceiver {

    final HomeFragment fragment;

    RefreshReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // reload content
        fragment.onRefresh();
    }
}
