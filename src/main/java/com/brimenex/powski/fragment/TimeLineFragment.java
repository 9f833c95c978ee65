/*
 * Shows the bundled timeline.html asset through the WebViewFragment base, with HTML-title handling
 * turned off. It wires the layout's two publish buttons to the photo and status click listeners,
 * and each listener receives this fragment.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.R;

public class TimeLineFragment extends WebViewFragment {
    @Override
    public int getLayout() {
        return R.layout.fragment_timeline;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title flag and URL are set before super.onCreateView, so they are already in place
        // when the base builds its view.
        setHtmlTitleEnable(false);
        setUrl("file:///android_asset/timeline.html");
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Both button ids must exist in the view returned by the base; otherwise findViewById
        // returns null here.
        v.findViewById(R.id.publish_photos_btn).setOnClickListener(new PublishPhotoClickListener(TimeLineFragment.this));
        v.findViewById(R.id.publish_status_btn).setOnClickListener(new PublishStatusClickListener(TimeLineFragment.this));
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
