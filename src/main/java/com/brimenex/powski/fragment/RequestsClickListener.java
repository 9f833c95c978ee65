/*
 * Opens the bundled requests.html page from the app assets in WebViewActivity; no user id is
 * passed in the URL.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.WebViewActivity;

class RequestsClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    RequestsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/requests.html");
        fragment.startActivity(intent);
    }
}
