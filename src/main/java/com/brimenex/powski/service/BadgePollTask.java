/*
 * Timer task that, on each run, requests the current user's badge count while a session is logged
 * in and hands the reply to BadgePollCallback.
 */
package com.brimenex.powski.service;

import android.util.Log;

import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.UserSession;

import java.util.TimerTask;

class BadgePollTask extends TimerTask  {

    final PollService service;
    BadgePollTask(PollService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.v("PollService", "do update");
        // Logged-out runs skip the request, but the timer keeps firing.
        if (UserSession.getInstance().isLoggedIn()) {
            ApiClient.get("/User/me/badge", new BadgePollCallback(this));
        }
    }

}
