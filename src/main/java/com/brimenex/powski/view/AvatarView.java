package com.brimenex.powski.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brimenex.powski.R;

/**
 * A user's avatar: loads the image of the user set with setUserID and opens that user's profile
 * when clicked. Without a user it shows the placeholder.
 */
public class AvatarView extends WebImageView {

    // Set by the owner to reload the image on the next setUserID, for example after a new upload.
    public boolean forceRefresh = false;

    private AvatarClickListener clickListener;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserID(String userID) {
        if (userID == null) {
            setImageResource(R.drawable.no_photo);
            return;
        }

        // A click listener set by the owner (the own profile picks a new avatar) is kept; only
        // the profile opener is replaced with one for the new user.
        if (clickListener != null || !hasOnClickListeners()) {
            clickListener = new AvatarClickListener(this, userID);
            setOnClickListener(clickListener);
        }

        // The url depends only on the user id, so it is the same after an upload; forceRefresh
        // exists to reload it anyway.
        this.url = "http://api.snowapp.example/User/" + userID + "/avatar";
        if (forceRefresh) {
            // Cleared first, so only this one call reloads.
            forceRefresh = false;
            reload();
        } else {
            loadImage();
        }
    }
}
