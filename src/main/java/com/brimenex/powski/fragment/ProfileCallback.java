/*
 * Fills the home profile screen from the profile response. It stops the swipe-refresh spinner,
 * then sets the nickname, counters, cover and avatar, plus the unread notification badge on the
 * user's own profile. A fully parsed response sets the fragment's coverLoaded flag, while an error
 * only stops the spinner.
 */
package com.brimenex.powski.fragment;

import android.view.View;
import android.widget.TextView;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;
import com.brimenex.powski.view.AvatarView;
import com.brimenex.powski.view.WebImageView;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileCallback extends JsonCallback {

    final HomeFragment fragment;
    final WebImageView coverView;
    final AvatarView avatarView;

    ProfileCallback(HomeFragment fragment, WebImageView coverView, AvatarView avatarView) {
        this.fragment = fragment;
        this.coverView = coverView;
        this.avatarView = avatarView;
    }

    @Override
    public void onResponse(JSONObject response) {

        if (fragment.getSwipeRefreshLayout() != null) {
            fragment.getSwipeRefreshLayout().setRefreshing(false);
        }

        // The spinner is stopped before this check, so it still stops when the view is gone and
        // nothing else can be updated.
        if (fragment.getView() == null) {
            return;
        }

        try {
            fragment.setText(R.id.nicknameTextView, response.getString("nickname"));

            if (fragment.isOwnProfile()) {
                int noti_count = response.getInt("unreadNotificationCount");
                if (noti_count > 0) {
                    // The badge shows the count as text, so 3 unread notifications show "3"; a
                    // count of zero hides the badge.
                    fragment.getView().findViewById(R.id.home_notification_badge).setVisibility(View.VISIBLE);
                    fragment.setText(R.id.home_notification_badge_text, noti_count + "");
                } else {
                    fragment.getView().findViewById(R.id.home_notification_badge).setVisibility(View.GONE);
                }
            }

            // The cover URL is built from the fragment's user id, not from the id in the response.
            coverView.setURL("http://api.snowapp.example/User/" + fragment.getUserId() + "/cover");
            avatarView.setUserID(response.getString("id"));

            fragment.setText(R.id.skiedMountainTextView,
                    response.getInt("mountainsCount") + "");
            fragment.setText(R.id.friendsCountTextView,
                    response.getInt("friendsCount") + "");
            fragment.setText(R.id.trackingCountTextView,
                    response.getInt("trackingsCount") + "");

            TextView requestCount = (TextView) fragment.getView().findViewById(R.id.requestCountText);
            // The request count is read as an int for the test and as a string for the displayed
            // text.
            if (response.getInt("requestCount") > 0) {
                requestCount.setVisibility(View.VISIBLE);
                requestCount.setText(response.getString("requestCount"));
            } else {
                requestCount.setVisibility(View.GONE);
            }
            // This line is reached only when every field above parsed; a JSONException partway
            // through leaves the earlier views updated and the flag unchanged.
            fragment.coverLoaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException exception) {
        if (fragment.getSwipeRefreshLayout() != null) {
            fragment.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}
