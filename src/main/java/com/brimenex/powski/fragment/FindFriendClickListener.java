/*
 * Opens WrapperActivity to host the friend search screen, naming FindFriendFragment by its full
 * class name in the fragment_class_name extra.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.WrapperActivity;

class FindFriendClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    FindFriendClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent findFriends = new Intent(fragment.getMyActivity(), WrapperActivity.class);
        findFriends.putExtra("fragment_class_name",
                "com.brimenex.powski.fragment.FindFriendFragment");
        fragment.startActivity(findFriends);
    }
}
