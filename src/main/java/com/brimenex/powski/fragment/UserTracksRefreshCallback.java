/*
 * Reloads the tracks list once a request succeeds; the response body is ignored, and only the
 * success callback is overridden.
 */
package com.brimenex.powski.fragment;

import org.json.JSONObject;

import com.brimenex.powski.common.JsonCallback;

class UserTracksRefreshCallback extends JsonCallback {
    final UserTracksListFragment fragment;

    UserTracksRefreshCallback(UserTracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        fragment.onRefresh();
    }
}
