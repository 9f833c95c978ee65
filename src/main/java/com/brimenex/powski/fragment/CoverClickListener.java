package com.brimenex.powski.fragment;

import android.view.View;

import com.brimenex.powski.R;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.view.WebImageView;

/**
 * Handler to set user self's cover
 */
class CoverClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final WebImageView coverView;

    CoverClickListener(HomeFragment fragment, WebImageView coverView) {
        this.fragment = fragment;
        this.coverView = coverView;
    }

    @Override
    public void onClick(View v) {
        // set cover when logged in on own profile, otherwise login
        if (UserSession.getInstance().isLoggedIn() && fragment.isOwnProfile()) {
            // Set cover
            fragment.getMyActivity().pickImages(fragment.getString(R.string.me_setcover), new CoverPickCallback(this));
        } else {
            fragment.login();
        }
    }
}
