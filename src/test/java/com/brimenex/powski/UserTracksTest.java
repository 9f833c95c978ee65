/*
 * Checks the user's track list. It shows unsent local tracks next to tracks on the server, marks
 * the local ones as not synced, and deletes either kind through a long-press dialog; another
 * user's list opens no dialog at all. Days are recorded through TrackTestCase. Waiting for the
 * local list to empty shows the first day reached the server, and recordLocalDay keeps the second
 * day local. The helpers wait on the adapter and the laid-out rows because the list loads
 * asynchronously.
 */
package com.brimenex.powski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brimenex.powski.activity.UserTracksListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Profile -> UserTracksListActivity lists the local and the server tracks; long press deletes. */
public class UserTracksTest extends TrackTestCase {

    /** Opens the user's track list as the profile does and waits for `rows` rows. */
    static ListView openList(String userId, int rows) {
        // visible() makes the list lay out its rows, which getChildAt needs.
        UserTracksListActivity activity = Robolectric.buildActivity(UserTracksListActivity.class,
                new Intent().putExtra("userId", userId)).setup().visible().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitForRows(list, rows);
        return list;
    }

    static void waitForRows(ListView list, int rows) {
        // Footer views are excluded from the adapter count, and the child count must also reach
        // `rows` so every row can be pressed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows
                && list.getChildCount() >= rows);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void deleteByLongPress(ListView list, int position) {
        list.getChildAt(position).performLongClick();
        // The first dialog item is delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void listsLocalAndServerTracksAndDeletesThemByLongPress() throws Exception {
        String userId = loginAs("skier");
        bindTracker();
        recordDay(12);
        waitFor(() -> localTracks().equals("[]"));
        recordLocalDay(12);

        ListView list = openList(userId, 2);
        // The local day is listed first and the uploaded day second.
        View local = list.getChildAt(0), uploaded = list.getChildAt(1);
        assertEquals("未同步", text(local, R.id.syncTextView));
        assertEquals("", text(uploaded, R.id.syncTextView));
        assertEquals("180.00m", text(uploaded, R.id.skiVerticalTextView));
        assertEquals("1.21km", text(uploaded, R.id.skiDistanceTextView));
        // 1 s plus 12 fixes of 10 s gives 00:02:01.
        assertEquals("00:02:01", text(local, R.id.skiDurationTextView));

        deleteByLongPress(list, 0);
        waitForRows(list, 1);
        assertEquals("[]", tracker.getLocalTrackList());
        // Deleting the local row removes it from the binder's list without touching the server
        // track.
        assertEquals(1, serverTracks(userId).length());

        deleteByLongPress(list, 0);
        waitForRows(list, 0);
        // Deleting the remaining row deletes it on the server as well.
        assertEquals(0, serverTracks(userId).length());
    }

    @Test
    public void anotherUsersTracksHaveNoDeleteMenu() throws Exception {
        String skier = loginAs("skier");
        bindTracker();
        recordDay(12);
        waitFor(() -> localTracks().equals("[]"));
        loginAs("friend");
        ListView list = openList(skier, 1);
        list.getChildAt(0).performLongClick();
        // Logged in as someone else, a long press on the skier's track opens no dialog and the
        // track stays.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, serverTracks(skier).length());
    }
}
