package com.brimenex.powski.fragment;

import android.content.Intent;
import android.view.View;

import com.brimenex.powski.activity.MountainDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

class MountainItemClickListener implements View.OnClickListener {
    final BaseListFragment f;
    final JSONObject item;

    MountainItemClickListener(BaseListFragment fragment, JSONObject object) {
        f = fragment;
        item = object;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(f.getActivity(), MountainDetailActivity.class);
        try {
            // If the item has no "id", the detail screen is still opened, just without a
            // mountainId extra.
            intent.putExtra("mountainId", item.getString("id"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        f.startActivity(intent);
    }
}
