package com.brimenex.powski.activity;

import android.content.Context;
import android.view.View;

import com.brimenex.powski.R;
import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file MountainDetailCallback.java
 */
class MountainDetailCallback extends JsonCallback {
    final MountainDetailActivity activity;
    MountainDetailCallback(MountainDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject resp) {
        try {
            activity.bindMountain(resp);
            // Set only after binding succeeds; a parse failure leaves the flag and the hidden
            // scroll view untouched, and shows a "load failed" toast.
            activity.loaded = true;
            activity.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.getInstance().showToast("加载失败");
        }
    }
}
