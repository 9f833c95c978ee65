/*
 * Connects the fragment's track list to JsonListAdapter; the URL, request parameters and item
 * binding all come from UserTracksListFragment. After each load it updates the fragment's empty
 * view and footer, keeping the footer visible only when a full page arrived. Server results are
 * merged with the tracks stored locally, which are read through the app's track binder, and the
 * local tracks come first.
 */
package com.brimenex.powski.fragment;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.JsonListAdapter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserTracksAdapter extends JsonListAdapter<JSONObject> {
    final UserTracksListFragment fragment;

    UserTracksAdapter(UserTracksListFragment userTracksListFragment,
                      android.content.Context context, int defaultResource) {
        super(context, defaultResource);
        fragment = userTracksListFragment;
    }

    @Override
    public String getRequestUrl() {
        return fragment.getUrlPath();
    }

    @Override
    public void bindItem(JSONObject item, View convertView,
                               ViewGroup parent) {
        fragment.bindItem(item, convertView, parent);
    }

    @Override
    public Map<String, Object> getRequestParams() {
        return fragment.getRequestParams();
    }

    @Override
    public void onDataRefreshed(int dataLength) {
        fragment.setEmptyViewVisible(dataLength);

        // The footer may be unset; in that case only the empty view is updated.
        if (fragment.footerView != null) {
            // Example: if pageSize is 20, a response of 12 items hides the footer, while exactly
            // 20 shows it.
            if (dataLength < pageSize) {
                fragment.footerView.setVisibility(View.GONE);
            } else {
                fragment.footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageLoaded(int dataLength) {

        //数据全量加载后隐藏footer
        if (fragment.footerView != null) {
            if (dataLength < pageSize) {
                fragment.footerView.setVisibility(View.GONE);
            } else {
                fragment.footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public JSONArray transformResponse(JSONArray data) {
        try {
            // With no track binder, the server data is returned unchanged.
            if (AppController.getInstance().getTrackBinder() != null) {
                // getLocalTrackList is a remote call that can throw RemoteException, and the JSON
                // text it returns must parse as an array.
                String localTrackListJson = AppController.getInstance().getTrackBinder().getLocalTrackList();
                JSONArray localTrackList = new JSONArray(localTrackListJson);
                // Each server item is appended after the local ones. Example: 2 local and 3 server
                // tracks give 5 entries, with the local ones at indexes 0 and 1.
                for (int i = 0; i < data.length(); i++) {
                    localTrackList.put(data.get(i));
                }
                return localTrackList;
            }
            return data;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After either exception, the parent's default handling receives the original server
        // array.
        return super.transformResponse(data);
    }

}
