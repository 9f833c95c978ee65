/*
 * Moves from login to registration: it starts the register activity, then finishes the login
 * activity so that Back does not return to it.
 */
package com.brimenex.powski.activity;

import android.content.Intent;
import android.view.View;

/**
 * @file RegisterClickListener.java
 */
class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;
    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
