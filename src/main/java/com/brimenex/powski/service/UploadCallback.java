/*
 * Completes one workout upload. On success the server id is stored on the local row, the uploading
 * flag is cleared and another upload pass is requested. On failure a retry is posted ten seconds
 * later.
 */
package com.brimenex.powski.service;

import android.content.ContentValues;
import android.os.Handler;
import android.util.Log;

import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends JsonCallback {

    final TrackService trackService;
    /**
     * The request parameters; the "id" entry must hold the local workout id as an Integer.
     */
    final HashMap params;
    UploadCallback(TrackService trackService, HashMap params) {
        this.trackService = trackService;
        this.params = params;
    }

    @Override
    public void onResponse(JSONObject res) {
        ContentValues values = new ContentValues();
        try{
            // A response without "id" leaves the workout pending: nothing is updated and the flag
            // is cleared, so a later upload call sends it again.
            values.put("serverId",
                    res.getString("id"));
        } catch( JSONException e) {
            trackService.uploading = false;
            return;
        }

        // The Integer cast fails on any other type. Once serverId is set, the row no longer
        // matches serverId=0 queries such as getLocalTrackList.
        long rows = trackService.database.update("Workouts", values,
                "id=?",
                new String[] { String.valueOf(((Integer)params.get("id")).intValue()) });

        // The flag is cleared before calling again, so the next pass starts with uploading false.
        trackService.uploading = false;
        trackService.uploadUnsyncedWorkout(false);
    }

    @Override
    public void showError(ApiException e) {
        super.showError(e);
        Log.d("track service" , " sync data fiald " + e.toString());
        // new Handler() binds to the calling thread's looper, and the retry runs 10000 ms later.
        new Handler().postDelayed(
                new SyncRetryTask(this)
                ,10000);
    }

}
