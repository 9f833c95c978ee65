/*
 * Request callback that clears the given view's selected state only after a successful JSON
 * response, so the view changes only once the server has answered.
 */
package com.brimenex.powski.activity;

import android.view.View;

import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

class ToggleDeselectedOnSuccess extends JsonCallback {
    final FavoriteToggleListener host;
    final View view;
    ToggleDeselectedOnSuccess(FavoriteToggleListener host, View view) {
        this.host = host;
        this.view = view;
    }
    @Override
    public void onResponse(JSONObject response) {
        this.view.setSelected(false);
    }
}
