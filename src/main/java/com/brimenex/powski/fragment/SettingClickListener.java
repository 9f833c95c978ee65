/*
 * Opens SettingActivity with a plain intent and no extras when the settings view is clicked.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    SettingClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent settingIntent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(settingIntent);
    }
}
