package com.brimenex.powski.fragment;

import android.content.Context;
import android.widget.Button;

import com.brimenex.powski.R;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

/**
 * Call back when the friend request is sent (with a progress dialog on the context): the
 * add-friend button then shows the request as pending.
 */
class AddFriendCallback extends JsonCallback {

    final HomeFragment fragment;

    AddFriendCallback(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The button is looked up from the fragment's view when the answer arrives, not when the
        // request was sent.
        Button addfriend = (Button) fragment.getView().findViewById(R.id.addfriendbutton);
        addfriend.setText(R.string.me_add_friend_pending);
        // Disabled as well, so the pending request cannot be sent a second time from this button.
        addfriend.setEnabled(false);
    }
}
