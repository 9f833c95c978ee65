/*
 * Opens UserTracksListActivity for the user shown by the home fragment, passing that user's id in
 * the userId extra.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.UserTracksListActivity;

class TracksClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    TracksClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), UserTracksListActivity.class);
        intent.putExtra("userId", fragment.getUserId());
        fragment.startActivity(intent);
    }
}
