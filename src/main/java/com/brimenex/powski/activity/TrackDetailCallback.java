/*
 * Passes the loaded track JSON to TrackDetailActivity.displayTrack. A JSONException thrown while
 * displaying shows a load-failure toast through AppController instead of crashing.
 */
package com.brimenex.powski.activity;

import android.content.Context;

import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TrackDetailCallback extends JsonCallback {

    final TrackDetailActivity activity;

    TrackDetailCallback(TrackDetailActivity activity, Context context){
        // The context goes to JsonCallback, while the activity is kept to draw the track.
        super(context);
        this.activity= activity;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        try {

            this.activity.displayTrack(jsonObject);

        } catch (JSONException e) {

            AppController.getInstance().showToast("加载失败");

        }
    }
}
