package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.PublishTimelineActivity;

class PublishStatusClickListener implements View.OnClickListener {

    final TimeLineFragment f;

    PublishStatusClickListener(TimeLineFragment fragment) {
        f = fragment;
    }

    @Override
    public void onClick(View v) {
        // Same flow as the photo button but with type "status" and requestCodeRetake as the result
        // code.
        if (f.getMyActivity().checkLogin()) {
            Intent intent = new Intent(f.getActivity(), PublishTimelineActivity.class);
            intent.putExtra("type", "status");
            f.getMyActivity().startActivityForResult(intent, PublishTimelineActivity.requestCodeRetake);
        }
    }

}
