/*
 * Marks the skied button as selected once the server accepts the request. showError is overridden
 * with an empty body, so a failure shows nothing and leaves the button unchanged.
 */
package com.brimenex.powski.activity;

import android.content.Context;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

/**
 * @file SkiedCallback.java
 */
class SkiedCallback extends JsonCallback {
    final MountainDetailActivity activity;
    SkiedCallback(MountainDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void showError(ApiException e) {
    }
    @Override
    public void onResponse(JSONObject resp) {
        this.activity.findViewById(R.id.skiedBtn).setSelected(true);
    }
}
