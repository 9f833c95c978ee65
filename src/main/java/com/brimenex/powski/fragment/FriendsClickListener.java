/*
 * Opens the bundled friends.html page in WebViewActivity and passes the shown user's id as the uid
 * query parameter; a user id of 42 gives friends.html?uid=42.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.WebViewActivity;

class FriendsClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    FriendsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/friends.html?uid=" + fragment.getUserId());
        fragment.startActivity(intent);
    }
}
