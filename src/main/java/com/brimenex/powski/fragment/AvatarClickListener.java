/*
 * Lets a user set their own avatar. A click while logged in on the user's own profile opens the
 * image picker with this object as listener, and any other click opens login. The first picked
 * bitmap is PUT to "/User/me/avatar" under "image" while a progress dialog shows, and
 * AvatarUploadCallback receives that dialog.
 */
package com.brimenex.powski.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.brimenex.powski.R;
import com.brimenex.powski.activity.ImagePickListener;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.view.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handler to set user self's avatar
 */
class AvatarClickListener implements View.OnClickListener, ImagePickListener {

    final HomeFragment fragment;
    final AvatarView avatarView;

    AvatarClickListener(HomeFragment fragment, AvatarView avatarView) {
        this.fragment = fragment;
        this.avatarView = avatarView;
    }

    @Override
    public void onClick(View v) {
        // set avatar when logged in on own profile, otherwise login
        if (UserSession.getInstance().isLoggedIn() && fragment.isOwnProfile()) {
            fragment.getMyActivity().pickImages(fragment.getString(R.string.me_setavatar), this);
        } else {
            fragment.login();
        }
    }

    @Override
    public void onImagesPicked(ArrayList<Bitmap> bitmaps) {
        HashMap<String, Object> postValues = new HashMap<String, Object>();
        // Only the first bitmap is sent. BaseActivity calls this only with a non-empty list, so
        // index 0 exists.
        postValues.put("image", bitmaps.get(0));
        ProgressDialog dialog = ProgressDialog.show(fragment.getActivity(),
                null, fragment.getString(R.string.uploading));
        ApiClient.put("/User/me/avatar", postValues, new AvatarUploadCallback(this, dialog));
    }
}
