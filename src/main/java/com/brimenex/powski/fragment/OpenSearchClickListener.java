/*
 * Opens WrapperActivity with SearchInputFragment as its fragment. It passes extras asking the
 * wrapper to hide the top bar and supplying the find-friend hint text.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.R;
import com.brimenex.powski.activity.WrapperActivity;

class OpenSearchClickListener implements View.OnClickListener {

    final FindFriendFragment fragment;

    OpenSearchClickListener(FindFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent searchInput = new Intent(fragment.getMyActivity(), WrapperActivity.class);
        searchInput.putExtra("fragment_class_name", "com.brimenex.powski.fragment.SearchInputFragment");
        searchInput.putExtra("hide_top_bar", true);
        // The hint is resolved here from this fragment's resources and sent as a plain string.
        searchInput.putExtra("hint_text",
                fragment.getString(R.string.find_friend_hint));
        fragment.startActivity(searchInput);
    }
}
