/*
 * On a successful publish reply, sets the publish activity's result to OK and finishes it. It then
 * broadcasts a "UserDidPublishContent" intent through the application context to receivers
 * registered for that action.
 */
package com.brimenex.powski.activity;

import android.content.Intent;

import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

class PublishTimelineCallback extends JsonCallback
{
    final PublishTimelineActivity activity;

    PublishTimelineCallback(PublishTimelineActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject)
    {
        this.activity.setResult(this.activity.RESULT_OK);
        this.activity.finish();

        Intent intent = new Intent("UserDidPublishContent");

        AppController.getInstance().getApplicationContext().sendBroadcast(intent);
    }

}
