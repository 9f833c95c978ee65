/*
 * Screen that only inflates the user track list layout and adds no behaviour of its own.
 */
package com.brimenex.powski.activity;

import android.os.Bundle;

import com.brimenex.powski.R;

public class UserTracksListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_track_list);
    }
}
