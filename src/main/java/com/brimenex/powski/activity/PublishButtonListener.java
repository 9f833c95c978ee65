/*
 * On the publish button, chooses the path by the launching intent's type extra: "photos" uploads
 * pictures first, and any other value posts a plain status.
 */
package com.brimenex.powski.activity;

import android.content.Intent;
import android.view.View;

class PublishButtonListener implements View.OnClickListener {
    final PublishTimelineActivity activity;

    PublishButtonListener(PublishTimelineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        String type = intent.getStringExtra("type");

        if (type.equals("photos")) {
            activity.uploadPhotos();
        } else {
            activity.postStatus();
        }
    }
}
