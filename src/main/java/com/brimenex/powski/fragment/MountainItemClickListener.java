/*
 * Opens the mountain detail screen for one list item, passing the item's "id" as the mountainId
 * extra.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.MountainDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

class MountainItemClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final JSONObject item;

    MountainItemClickListener(BaseListFragment fragment, JSONObject object) {
        this.fragment = fragment;
        item = object;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MountainDetailActivity.class);
        try {
            // If the item has no id, the exception is only printed and the activity still starts,
            // with no mountainId extra.
            intent.putExtra("mountainId", item.getString("id"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        fragment.startActivity(intent);
    }
}
