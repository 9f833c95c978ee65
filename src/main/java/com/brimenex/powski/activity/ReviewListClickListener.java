/*
 * Opens the review list for the mountain on the detail screen, passing its id as the "id" extra.
 * Unlike the review form, it does not check for login.
 */
package com.brimenex.powski.activity;

import android.content.Intent;
import android.view.View;

/**
 * @file ReviewListClickListener.java
 */
class ReviewListClickListener implements View.OnClickListener {
    final MountainDetailActivity activity;
    ReviewListClickListener(MountainDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReviewListActivity.class);
        intent.putExtra("id", activity.mountainId);
        activity.startActivity(intent);
    }
}
