/*
 * Opens the review form for the current mountain only while the user is logged in. It passes the
 * mountain id and starts the form for a result under the detail screen's edit request code, so the
 * detail screen receives the outcome.
 */
package com.brimenex.powski.activity;

import android.content.Intent;
import android.view.View;

/**
 * @file ReviewFormClickListener.java
 */
class ReviewFormClickListener implements View.OnClickListener {
    final MountainDetailActivity activity;
    ReviewFormClickListener(MountainDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (this.activity.isLoggedIn()) {
            Intent intent = new Intent(activity, ReviewFormActivity.class);
            intent.putExtra("id", this.activity.mountainId);
            activity.startActivityForResult(intent, MountainDetailActivity.requestCodeEdit);
        }
    }
}
