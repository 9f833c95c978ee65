/*
 * Click listener that starts the home fragment's login flow from whichever view it is attached to.
 */
package com.brimenex.powski.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    LoginClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.login();
    }
}
