/*
 * Handles the friendship status response for the home profile. Codes 0 and 1 show the add-friend
 * cell, code 1 labels the button as pending, and only code 0 wires up the button and enables it.
 */
package com.brimenex.powski.fragment;

import android.view.View;
import android.widget.Button;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FriendshipCallback extends JsonCallback {

    final HomeFragment fragment;
    final View rootView;

    FriendshipCallback(HomeFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            int friendship = response.getInt("friendship");
            if (friendship == 1 || friendship == 0) {
                rootView.findViewById(R.id.addfriendCell).setVisibility(View.VISIBLE);
            }

            if (friendship == 1) {
                // pending
                Button addfriend =
                        (Button) rootView.findViewById(R.id.addfriendbutton);
                addfriend.setText(R.string.me_add_friend_pending);
            }

            if (friendship == 0) {
                // should add friend
                Button addfriend =
                        (Button) rootView.findViewById(R.id.addfriendbutton);
                // The listener keeps this callback so it can reach the fragment's addFriend.
                addfriend.setOnClickListener(new AddFriendClickListener(this));
            }
            // Any code other than 0 disables the button; code 1 shows the pending text but the
            // button cannot be pressed.
            rootView.findViewById(R.id.addfriendbutton).setEnabled(friendship == 0);
        } catch (JSONException e) {
            // A missing or non-integer friendship field is only logged, and the views stay
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException exception) {
        super.showError(exception);
    }
}
