/*
 * Lists a user's recorded ski tracks from /User/{userId}/Trackings through BaseListFragment and
 * its own UserTracksAdapter, and lets the logged-in owner delete a track from a context menu. The
 * track service binder is bound on creation if it is absent, because local deletes go through it.
 * Each row's tag holds its track id. onCreateContextMenu copies that tag into trackId and
 * onContextItemSelected reads it back, so the two calls must come in that order. Server deletes
 * refresh through UserTracksRefreshCallback, and local deletes refresh directly.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.CommonUtils;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.common.ViewBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTracksListFragment extends BaseListFragment {

    Boolean syncing = false;
    /**
     * Holds the id of the row whose context menu was opened most recently; it is empty until a
     * menu opens.
     */
    String trackId = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (AppController.getInstance().getTrackBinder() == null) {
            AppController.getInstance().bindTrackService();
        }


        getMyActivity().setTitleRes(R.string.user_tracks);
    }

    @Override
    public int getItemLayout() {
        return R.layout.track_list_item;
    }

    @Override
    public String getUrlPath() {
        return "/User/" + getActivity().getIntent().getStringExtra("userId") + "/Trackings";
    }

    @Override
    public void bindItem(JSONObject json, View itemView, ViewGroup parent) {
        try {
            // Vertical is shown with two decimals and an "m" suffix. The sync label is empty when
            // isLocal is missing or null, and a fixed label otherwise.
            ViewBinder binder = new ViewBinder(itemView)
                    .setText(R.id.skiVerticalTextView, CommonUtils.formatTwoDecimals(json.getDouble("vertical")) + "m")
                    .setText(R.id.syncTextView, json.isNull("isLocal") ? "" : "未同步");

            // Only the owner of the track list may delete tracks
            if (UserSession.getInstance().isLoggedIn()) {
                String userId = getActivity().getIntent().getStringExtra("userId");
                // A row is registered for the context menu only when the session's user id equals
                // the intent's userId. For anyone else, a long press shows no menu.
                if (UserSession.getInstance().getUserId().equals(userId)) {
                    registerForContextMenu(itemView);
                }
            }

            // The id is stored as the tag so that onCreateContextMenu can read it back as the
            // target of the delete.
            itemView.setTag(json.get("id"));

            if (!json.isNull("endTime")) {
                // endTime is in seconds and is scaled to milliseconds, giving text such as "3 days
                // ago". The track name is appended after a space when present.
                CharSequence dateString = DateUtils.getRelativeTimeSpanString(json.getLong("endTime") * 1000L, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
                StringBuilder dateStringBuilder = new StringBuilder(dateString.toString());
                if (!json.isNull("name")) {
                    dateStringBuilder.append(" " + json.getString("name"));
                }
                binder.setText(R.id.dateTextView, dateStringBuilder.toString());
            }


            if (!json.isNull("duration")) {
                // Duration and distance are set only when present; otherwise those views keep
                // their earlier text.
                binder.setText(R.id.skiDurationTextView, CommonUtils.formatDuration(json.getLong("duration")));
            }

            if (!json.isNull("distance")) {
                binder.setText(R.id.skiDistanceTextView, CommonUtils.formatKilometers(json.getDouble("distance")) + "km");
            }


            itemView.setOnClickListener(new TrackItemClickListener(this, json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(R.string.track_list_menu_delete);
        // Ids 1 and 2 are the values handled in onContextItemSelected's switch.
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.menu_delete));
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.menu_cancel));
        trackId = (String) v.getTag();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Context applicationContext = AppController.getInstance().getApplicationContext();
        SharedPreferences sp = applicationContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        switch (item.getItemId()) {
            case 1:
                // Long ids are server tracks; short ones are stored locally by the tracking service
                if (trackId.length() > 10) {
                    // A 24-character id goes to the API delete, while a 6-character id such as
                    // "abc123" goes to the service binder.
                    ApiClient.delete("/User/me/Trackings/" + trackId, new UserTracksRefreshCallback(UserTracksListFragment.this));
                } else {
                    try {
                        AppController.getInstance().getTrackBinder().deleteTrack(trackId);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // A RemoteException is only logged, and the list refreshes either way.
                    onRefresh();
                }
                break;
            case 2:
                break;
        }
        // Returning true consumes the selection for both Delete and Cancel.
        return true;
    }


    @Override
    protected ListAdapter createAdapter() {
        // The fragment itself is passed to the adapter, in addition to the activity context and
        // the row layout.
        return new UserTracksAdapter(this, getActivity(), getItemLayout());
    }
}
