/*
 * Opens the user mountain list activity in its Favorites mode for the user shown by the home
 * fragment, passing the type and the user id as intent extras.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.UserMountainListActivity;

class FavoritesClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    FavoritesClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), UserMountainListActivity.class);
        intent.putExtra("type", "Favorites");
        intent.putExtra("userId", fragment.getUserId());
        fragment.startActivity(intent);
    }
}
