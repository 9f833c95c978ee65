/*
 * Tests the tracker screen against a real TrackService. It covers opening the screen from the main
 * tab bar, the start, pause, resume and end buttons with the figures they show, the too-short
 * dialog, the duration timer, and the location-off dialog. click asserts that a button is visible
 * before pressing it, then idles the main looper so that posted work runs. Fixes come from
 * TrackTestCase, so displayed durations follow the simulated clock. tracksASkiDay only registers
 * the service's binder with createService and leaves the bind to the app.
 */
package com.brimenex.powski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.brimenex.powski.activity.MainActivity;
import com.brimenex.powski.activity.TrackDetailActivity;
import com.brimenex.powski.activity.TrackerActivity;
import com.brimenex.powski.service.TrackService;
import com.mapbox.mapboxsdk.views.MapView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Set;

/** The tracker tab opens TrackerActivity on the bound TrackService, which records the day. */
public class TrackerTest extends TrackTestCase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The visibility check makes a press on a hidden button fail the test instead of firing its
     * listener anyway.
     */
    static void click(Activity a, int id) {
        assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        a.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Rethrows unchecked so that waitFor conditions can query the server.
     */
    JSONArray tracksOnServer(String userId) {
        try {
            return serverTracks(userId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void tracksASkiDay() throws Exception {
        String userId = loginAs("skier");
        createService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        idle(1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TrackerActivity.class.getName(), opened.getComponent().getClassName());
        TrackerActivity activity = Robolectric.buildActivity(TrackerActivity.class, opened).setup().get();

        click(activity, R.id.trackStartBtn);
        fix(0, alt, 1, 5);
        skiDown(12);
        // 12 steps of 100 m north, the smoothed altitude falling 15 m each
        assertEquals("1.21", text(activity, R.id.distanceTextView));
        assertEquals("1.21", text(activity, R.id.skiDistanceTextView));
        assertEquals("180", text(activity, R.id.dropVerticalTextView));
        assertEquals("1", text(activity, R.id.runsTextView));
        // 13 points: the first fix plus the 12 ride fixes.
        assertEquals(13, ((MapView) activity.findViewById(R.id.mapView)).getPolylines().get(0).getOptions().getPoints().size());
        // 121 s of fixes have passed; the on-screen timer updates on its own schedule, so the test
        // waits until it shows 00:02.
        waitFor(() -> text(activity, R.id.durationTextView).startsWith("00:02:"));

        click(activity, R.id.trackerPauseBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trackerEndBtn).getVisibility());
        String paused = text(activity, R.id.durationTextView);
        // Ten minutes pass on the clock while paused.
        idle(600);
        click(activity, R.id.trackerResumeBtn);
        skiDown(1);
        // Waiting for the timer text to change shows that counting resumed before the duration is
        // checked.
        waitFor(() -> !text(activity, R.id.durationTextView).equals(paused));
        // ten paused minutes are not counted
        assertTrue(text(activity, R.id.durationTextView).startsWith("00:02:"));
        click(activity, R.id.trackerPauseBtn);
        click(activity, R.id.trackerEndBtn);

        // Ending a long enough day opens TrackDetailActivity for the saved local track and resets
        // the screen to 00:00:00 with Start showing.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("isLocal", false));
        assertEquals("00:00:00", text(activity, R.id.durationTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trackStartBtn).getVisibility());
        // The upload is asynchronous, so the test waits until the server lists the day.
        waitFor(() -> tracksOnServer(userId).length() == 1);
        JSONObject track = tracksOnServer(userId).getJSONObject(0);
        // Distance now includes the one step after resume, about 1.32 km within 20 m; vertical is
        // 13 steps of 15 m, 180 + 15 = 195.
        assertEquals(1320, track.getDouble("distance"), 20);
        assertEquals(195, track.getDouble("vertical"), 0.01);
        assertTrue(track.getString("id").length() > 10);
    }

    @Test
    public void endingTooShortAsksToDeleteOrContinue() throws Exception {
        bindTracker();
        // Timer threads alive before the screen opens. At the end every timer thread must be one
        // of these, so the screen may leave none running.
        Set<Thread> timers = timerThreads();
        ActivityController<TrackerActivity> screen = Robolectric.buildActivity(TrackerActivity.class).setup();
        TrackerActivity activity = screen.get();
        click(activity, R.id.trackStartBtn);
        fix(0, alt, 1, 5);
        // Two 100 m steps make a day too short to keep; the screen shows it as 0.20.
        skiDown(2);
        click(activity, R.id.trackerPauseBtn);

        click(activity, R.id.trackerEndBtn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tracking_too_short), shadowOf(dialog).getMessage());
        // The positive button continues: the dialog closes, the state stays 2 and the recorded
        // 0.20 km is kept.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(2, tracker.getState());
        assertEquals("0.20", text(activity, R.id.distanceTextView));

        click(activity, R.id.trackerEndBtn);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button deletes: the state drops to 0, nothing is stored locally and no
        // detail screen opens.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(0, tracker.getState());
        assertFalse(tracker.isPaused());
        assertEquals("[]", tracker.getLocalTrackList());
        assertEquals("00:00:00", text(activity, R.id.durationTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trackStartBtn).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // another status change while recording starts the duration timer anew, not a second one;
        // the screen's end stops it
        click(activity, R.id.trackStartBtn);
        activity.sendBroadcast(new Intent(TrackService.ACTION_STATUS_CHANGED));
        idle(0);
        // Tearing the screen down must stop the restarted timer, which the waitFor below checks
        // against the snapshot.
        screen.pause().stop().destroy();
        waitFor(() -> timers.containsAll(timerThreads()));
    }

    @Test
    public void withoutGpsTheTrackerIsNotOpened() throws Exception {
        bindTracker();
        // GPS is turned off after binding, so only the screens' own location check reacts.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        idle(1);
        assertEquals("请开启定位服务", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The tab shows the location dialog and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Opening the tracker screen directly shows the same dialog, and confirming it finishes
        // the screen.
        TrackerActivity activity = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开启定位服务", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
