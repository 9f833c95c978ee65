/*
 * Opens the publish screen in photos mode for a logged-in user. The screen is started through the
 * host activity, so that activity's onActivityResult receives requestCodeEdit.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.PublishTimelineActivity;

class PublishPhotoClickListener implements View.OnClickListener {
    final TimeLineFragment fragment;

    PublishPhotoClickListener(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin() returns false, nothing opens here.
        if (fragment.getMyActivity().checkLogin()) {
            Intent intent = new Intent(fragment.getActivity(), PublishTimelineActivity.class);
            intent.putExtra("type", "photos");
            // Started from the activity rather than the fragment, so the request code reaches the
            // activity unchanged.
            fragment.getMyActivity().startActivityForResult(intent, PublishTimelineActivity.requestCodeEdit);
        }
    }
}
