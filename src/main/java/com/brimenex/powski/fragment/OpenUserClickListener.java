/*
 * Opens HomeActivity for a user picked from the find-friend list, taking the user id from that
 * list item's JSON.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

class OpenUserClickListener implements View.OnClickListener {

    final FindFriendFragment fragment;
    final JSONObject user;

    OpenUserClickListener(FindFriendFragment fragment, JSONObject user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(fragment.getActivity(), HomeActivity.class);
        try {
            home.putExtra("userId", user.getString("id"));
        } catch (JSONException e) {
            // If the JSON has no id field, the activity still starts, just without a userId extra.
            e.printStackTrace();
        }
        fragment.startActivity(home);
    }
}
