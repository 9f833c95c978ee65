package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.PublishTimelineActivity;

class PublishPhotoClickListener implements View.OnClickListener {
    final TimeLineFragment f;

    PublishPhotoClickListener(TimeLineFragment fragment) {
        f = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only logged-in users may publish; checkLogin decides what happens otherwise.
        if (f.getMyActivity().checkLogin()) {
            Intent intent = new Intent(f.getActivity(), PublishTimelineActivity.class);
            intent.putExtra("type", "photos");
            // Started from the activity, so the result goes to the activity, not this fragment,
            // under requestCodeEdit.
            f.getMyActivity().startActivityForResult(intent, PublishTimelineActivity.requestCodeEdit);
        }
    }
}
