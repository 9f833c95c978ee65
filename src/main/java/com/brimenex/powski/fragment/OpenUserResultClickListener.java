/*
 * Opens HomeActivity for a user picked from the friend search results, taking the user id from
 * that result's JSON.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

class OpenUserResultClickListener implements View.OnClickListener {

    final FindFriendsResultFragment fragment;
    final JSONObject user;

    OpenUserResultClickListener(FindFriendsResultFragment fragment, JSONObject user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(fragment.getActivity(), HomeActivity.class);
        try {
            home.putExtra("userId", user.getString("id"));
        } catch (JSONException e) {
            // If the JSON has no id field, the exception is only logged and the activity starts
            // without a userId extra.
            e.printStackTrace();
        }
        fragment.startActivity(home);
    }
}
