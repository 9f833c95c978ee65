/*
 * Reads an integer "badge" from the poll response and sends it as a local broadcast with action
 * PollService.ACTION_MESSAGE, so only receivers inside the app get the count.
 */
package com.brimenex.powski.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BadgePollCallback extends JsonCallback {
    final BadgePollTask pollTask;
    BadgePollCallback(BadgePollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public void onResponse(JSONObject res) {
        try {
            // getInt throws JSONException when the field is missing or not numeric. In that case
            // nothing is broadcast and the next timer run polls again.
            Integer badge = res.getInt("badge");
            Intent intent = new Intent(PollService.ACTION_MESSAGE);
            intent.putExtra("badge", badge);
            Log.v("PollService", "do update");
            LocalBroadcastManager.getInstance(pollTask.service.getApplicationContext()).sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException e) {
        // Failures are only logged; the next scheduled run acts as the retry.
        Log.v("PollService", "poll failed");
    }
}
