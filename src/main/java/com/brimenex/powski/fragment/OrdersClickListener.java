/*
 * Opens the remote user orders page in WebViewActivity; unlike the asset pages, this page is
 * loaded from the API server rather than from the app's assets.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.WebViewActivity;

class OrdersClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    OrdersClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent orders = (new Intent(fragment.getActivity(), WebViewActivity.class));
        orders.putExtra("url", "http://api.snowapp.example/html/userorders.html");
        fragment.startActivity(orders);
    }
}
