/*
 * Opens WrapperActivity and uses extras to make it show SearchInputFragment without the top bar,
 * name MountainListFragment as the result fragment, and pass the mountain search hint.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.R;
import com.brimenex.powski.activity.WrapperActivity;

class SearchClickListener implements android.view.View.OnClickListener {
    final MountainListFragment fragment;

    SearchClickListener(MountainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getMyActivity(), WrapperActivity.class);
        // The class names are plain strings, so renaming or moving these fragments means updating
        // these strings too.
        intent.putExtra("fragment_class_name", "com.brimenex.powski.fragment.SearchInputFragment");
        intent.putExtra("hide_top_bar", true);
        intent.putExtra("result_fragment_class_name", "com.brimenex.powski.fragment.MountainListFragment");
        intent.putExtra("hint_text", fragment.getString(R.string.search_mountain_hint));
        fragment.startActivity(intent);
    }
}
