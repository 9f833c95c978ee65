/*
 * On a click, opens WebViewActivity and passes the mountain's "overview" string as the "html"
 * extra.
 */
package com.brimenex.powski.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the mountain's whole overview, which the detail screen cuts at 200 characters.
 */
class ReadAllDescClickListener implements View.OnClickListener {
    final MountainDetailActivity activity;
    final JSONObject mountain;
    ReadAllDescClickListener(MountainDetailActivity activity, JSONObject mountain) {
        this.activity = activity;
        this.mountain = mountain;
    }
    @Override
    public void onClick(View v) {
        // If the JSON has no "overview" string, getString throws, the stack trace is printed and
        // no screen opens.
        try {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("html", this.mountain.getString("overview"));
            activity.startActivity(intent);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
