/*
 * Handles a successful publish response by ending the publish screen with RESULT_OK and sending an
 * "UserDidPublishContent" broadcast through the application context to any registered receiver.
 */
package com.brimenex.powski.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

class PublishStatusCallback extends JsonCallback {
    final PublishTimelineActivity activity;

    PublishStatusCallback(PublishTimelineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

        Intent broadcast = new Intent("UserDidPublishContent");
        Context context = AppController.getInstance().getApplicationContext();
        context.sendBroadcast(broadcast);
    }
}
