/*
 * Toggles the shown mountain in one of the user's lists when a button is clicked. The skied button
 * maps to the "Mountains" list and any other view to "Favorites". An unselected button POSTs the
 * mountain id to the list, and a selected one sends a DELETE to the list path ending in that id.
 */
package com.brimenex.powski.activity;

import android.view.View;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;

import java.util.HashMap;

/**
 * @file FavoriteToggleListener.java
 */
class FavoriteToggleListener implements View.OnClickListener {
    final MountainDetailActivity activity;
    FavoriteToggleListener(MountainDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (this.activity.isLoggedIn()) {
            String field = "Favorites";
            if (v == activity.findViewById(R.id.skiedBtn)) {
                field = "Mountains";
            }
            if (!v.isSelected()) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("id", activity.mountainId);
                ApiClient.post("/User/me/" + field + "/", map, new ToggleSelectedOnSuccess(this, v));
            }
            else {
                ApiClient.delete("/User/me/" + field + "/" + activity.mountainId, new ToggleDeselectedOnSuccess(this, v));
            }
        }
    }
}
