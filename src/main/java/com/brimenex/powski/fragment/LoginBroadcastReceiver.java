/*
 * Forwards broadcasts into the fragment's page. A login action calls onUserLogin when the session
 * reports a logged-in user. Separately, each action is matched against observerMap, whose keys are
 * intent actions and whose values name window functions that are called with no arguments.
 */
package com.brimenex.powski.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brimenex.powski.common.UserSession;

import java.util.Map;

class LoginBroadcastReceiver extends BroadcastReceiver {
    final WebViewFragment fragment;

    LoginBroadcastReceiver(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (UserSession.ACTION_LOGIN.equals(intent.getAction())) {
            if (UserSession.getInstance().isLoggedIn()) {
                fragment.callJSFunction("onUserLogin", "");
            }
        }

        // Runs for every broadcast, login included, so an observerMap entry for the login action
        // fires in addition to onUserLogin.
        for (Map.Entry<String, String> entry : fragment.observerMap.entrySet()) {
            final String action = entry.getKey();
            final String functionName = entry.getValue();
            if (intent.getAction().equals(action)) {
                fragment.excuteJS("window." + functionName + "()");
            }
        }
    }
}
