/*
 * Opens the publish screen with type "status" and request code requestCodeRetake, but only after
 * checkLogin() succeeds.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.PublishTimelineActivity;

class PublishStatusClickListener implements View.OnClickListener {

    final TimeLineFragment fragment;

    PublishStatusClickListener(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getMyActivity().checkLogin()) {
            Intent intent = new Intent(fragment.getActivity(), PublishTimelineActivity.class);
            intent.putExtra("type", "status");
            // Launched from the host activity, so its onActivityResult sees requestCodeRetake
            // exactly as given.
            fragment.getMyActivity().startActivityForResult(intent, PublishTimelineActivity.requestCodeRetake);
        }
    }

}
