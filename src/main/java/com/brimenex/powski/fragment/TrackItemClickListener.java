/*
 * Opens the track detail screen for one list item, passing its "id" and a flag for whether it is
 * local.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.TrackDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

class TrackItemClickListener implements View.OnClickListener {
    final UserTracksListFragment fragment;
    final JSONObject item;

    TrackItemClickListener(UserTracksListFragment fragment, JSONObject object) {
        this.fragment = fragment;
        item = object;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TrackDetailActivity.class);
        try {
            String trackId = item.getString("id");
            // isLocal is true whenever the key is present with any non-null value, even false; for
            // example, {"isLocal": false} still yields true.
            boolean isLocal = !item.isNull("isLocal");
            intent.putExtra("id", trackId);
            intent.putExtra("isLocal", isLocal);
            // The activity is started inside the try, so an item with no id opens nothing.
            fragment.startActivity(intent);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
