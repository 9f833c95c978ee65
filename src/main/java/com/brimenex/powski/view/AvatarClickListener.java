/*
 * Opens the home screen for a given user when an avatar is tapped, starting HomeActivity from the
 * avatar view's own context.
 */
package com.brimenex.powski.view;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.HomeActivity;

class AvatarClickListener implements View.OnClickListener {
    final AvatarView avatarView;
    final String userId;

    AvatarClickListener(AvatarView avatarView, String userId) {
        this.avatarView = avatarView;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // When profile picture is clicked
        Intent intent = new Intent(avatarView.getContext(), HomeActivity.class);
        // The id travels under the extra key "userId", so the receiving screen has to read that
        // exact key.
        intent.putExtra("userId", userId);
        avatarView.getContext().startActivity(intent);
    }
}
