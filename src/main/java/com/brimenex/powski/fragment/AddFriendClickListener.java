/*
 * Click listener for the add-friend button; it reaches the home fragment through the
 * FriendshipCallback that installed it and calls that fragment's addFriend.
 */
package com.brimenex.powski.fragment;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {

    final FriendshipCallback parent;

    AddFriendClickListener(FriendshipCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The click delegates to the fragment's addFriend.
        parent.fragment.addFriend();
    }
}
