/*
 * Opens the bundled notifications.html page from the app assets in WebViewActivity; unlike the
 * friends page, no user id is added to the URL.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.WebViewActivity;

class NotificationsClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    NotificationsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/notifications.html");
        fragment.startActivity(intent);
    }
}
