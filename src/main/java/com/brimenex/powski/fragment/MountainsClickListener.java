/*
 * Opens the user mountain list activity in Mountains mode for the user shown by the home fragment;
 * the same activity serves favorites when given a different type extra.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.UserMountainListActivity;

class MountainsClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    MountainsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), UserMountainListActivity.class);
        intent.putExtra("type", "Mountains");
        intent.putExtra("userId", fragment.getUserId());
        fragment.startActivity(intent);
    }
}
