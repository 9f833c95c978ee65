package com.brimenex.powski.fragment;

import org.json.JSONObject;

import com.brimenex.powski.common.JsonCallback;

/**
 * Reloads the track list once the request answers, whatever the response holds.
 */
class UserTracksRefreshCallback extends JsonCallback {
    final UserTracksListFragment f;

    UserTracksRefreshCallback(UserTracksListFragment fragment) {
        f = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        f.onRefresh();
    }
}
