/*
 * Opens the map screen for a mountain, passing its latitude, longitude and name from the
 * mountain's JSON as intent extras.
 */
package com.brimenex.powski.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class MapClickListener implements View.OnClickListener {
    final MountainDetailActivity activity;
    final JSONObject json;
    MapClickListener(MountainDetailActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MapActivity.class);
        try {
            intent.putExtra("lat", this.json.getJSONObject("location").getDouble("lat"));
            intent.putExtra("lng", this.json.getJSONObject("location").getDouble("lng"));
            intent.putExtra("mountainName", this.json.getString("name"));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }
}
