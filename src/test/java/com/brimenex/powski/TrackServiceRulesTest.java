/*
 * Drives TrackService through the bound Tracker with simulated GPS fixes and checks each recording
 * rule by what it yields: stored points, distance, vertical, run count, maximum speed, counted
 * duration, the day restored by a new service, and upload retry. Every test calls bindTracker
 * first, because that sets tracker and service, then start before sending fixes. fix advances
 * Robolectric's clock and the fix time by the same seconds, so asserted durations are sums of the
 * fix and idle seconds. lat and alt carry over between fix calls within a test.
 */
package com.brimenex.powski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationListener;
import android.view.View;
import android.widget.TextView;

import com.brimenex.powski.activity.TrackerActivity;
import com.mapbox.mapboxsdk.views.MapView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules TrackService records by: thresholds, vertical and runs, spikes, pauses, restore, upload retry. */
public class TrackServiceRulesTest extends TrackTestCase {

    /**
     * The -1 limit keeps trailing empty fields, so the split length is always the separator count
     * plus one, and the result is the number of '|' characters; "a|b|c|" splits into 4 and gives
     * 3.
     */
    int points() throws Exception {
        return tracker.getTrackPoints().split("\\|", -1).length - 1;
    }

    /**
     * Track ids in these tests are the start time as a string, read from getStartTime before end.
     */
    JSONObject track(String id) throws Exception {
        return new JSONObject(tracker.getTrackJson(id));
    }

    @Test
    public void fixesCountPastTenMetresThreeSecondsAndWithinTenMetresAccuracy() throws Exception {
        bindTracker();
        tracker.start();
        fix(0, alt, 1, 5);
        fix(12, alt, 2, 5);    // 2 s after the stored point
        fix(12, alt, 2, 5);    // 24 m and 4 s after it: stored
        fix(12, alt, 2, 5);    // 2 s again
        fix(-12, alt, 2, 5);   // 4 s on, but back where the last point was stored
        fix(30, alt, 5, 20);   // 20 m accuracy
        fix(15, alt, 5, 5);    // stored: 45 m from the last stored point
        // The stored points are the first fix, the one 24 m on and the one 45 m on; 24 + 45 = 69
        // m, so rejected fixes add no distance.
        assertEquals(3, points());
        assertEquals(69, tracker.getDistance(), 0.5);

        service.onDestroy(); // a stopped service gets no more fixes
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void verticalCountsDropsAndRunsCountDescentsOverHundredMetres() throws Exception {
        bindTracker();
        tracker.start();
        fix(0, alt, 1, 5);
        ride(10, 30);   // 300 m down
        // The flat stretches keep the descents apart, so the 90 m and 150 m drops are not one 240
        // m descent.
        ride(20, 0);
        ride(10, -30);  // 300 m up the lift
        ride(20, 0);
        ride(3, 30);    // 90 m: too little for a run
        ride(20, 0);
        ride(5, 30);    // 150 m down
        ride(20, 0);
        // getPace holds every drop summed: 300 + 90 + 150 = 540 m, the 300 m climb adds nothing,
        // and only the 300 m and 150 m descents count as runs.
        assertEquals(540, tracker.getPace(), 0.01);
        assertEquals(2, tracker.getStepCount());
    }

    @Test
    public void endLowersSpeedSpikesOnly() throws Exception {
        bindTracker();
        tracker.start();
        fix(0, alt, 1, 5);
        for (double step : new double[]{30, 33.33, 36.67, 40, 43.33}) {
            // Each step takes 3 s, so the speeds are 10 to 14.4 m/s, that is 36, 40, 44, 48 and 52
            // km/h.
            fix(step, alt, 3, 5);   // 36 .. 52 km/h
        }
        String ramp = String.valueOf(tracker.getStartTime());
        tracker.end();
        // After end this even ramp gives a maxSpeed of 44 km/h.
        assertEquals(44, track(ramp).getDouble("maxSpeed"), 0.1);

        tracker.start();
        // 30 m in 3 s is 36 km/h; the single 300 m step is 100 m/s, 360 km/h.
        for (double step : new double[]{30, 30, 30, 30, 300, 30, 30, 30, 30}) {
            fix(step, alt, 3, 5);   // one 360 km/h step
        }
        String spiked = String.valueOf(tracker.getStartTime());
        // Before end the waypoints still hold the spike: the largest first field across them must
        // exceed 70.
        double recorded = 0;
        JSONArray waypoints = track(spiked).getJSONArray("waypoints");
        for (int i = 0; i < waypoints.length(); i++) {
            recorded = Math.max(recorded, waypoints.getJSONArray(i).getDouble(0));
        }
        tracker.end();
        assertTrue(recorded > 70);
        // After end the spike no longer sets maxSpeed, which stays under 45 km/h, near the 36 km/h
        // of the steady steps.
        assertTrue(track(spiked).getDouble("maxSpeed") < 45);
    }

    @Test
    public void pausedTimeAndFixesAreNotCounted() throws Exception {
        bindTracker();
        tracker.start();
        fix(0, alt, 1, 5);
        idle(9);
        tracker.pause();
        idle(100);
        fix(100, alt, 10, 5);
        // 1 s before the first fix plus 9 s of idle make 10 s. The 110 s spent paused and the 100
        // m fix sent while paused add nothing.
        assertEquals(10, tracker.getDuration());
        assertEquals(0, tracker.getDistance(), 0);
        tracker.resume();
        idle(5);
        assertEquals(15, tracker.getDuration());
        tracker.pause();
        idle(50);
        tracker.resume();
        idle(5);
        // The second pause works like the first: 50 s paused are skipped, 15 + 5 = 20.
        assertEquals(20, tracker.getDuration());
    }

    @Test
    public void restartRestoresTheDayAsPaused() throws Exception {
        bindTracker();
        tracker.start();
        fix(0, alt, 1, 5);
        skiDown(12);
        // 1 s plus 12 fixes of 10 s each makes 121 s, shown below as 00:02:01.
        String id = String.valueOf(tracker.getStartTime());
        double maxAngle = track(id).getDouble("maxAngle");
        idle(30);
        // the process dies while recording; a new service reads the day back from tracking.db
        for (LocationListener l : shadowOf(locationManager()).getLocationUpdateListeners()) {
            // Removing every listener cuts the first service off from fixes, as a dead process
            // would be.
            locationManager().removeUpdates(l);
        }
        bindTracker();
        TrackerActivity activity = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        idle(1);
        // The restored day comes back paused, so the resume button is showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trackerResumeBtn).getVisibility());
        // The 30 s idle before the restart is not added to the restored duration.
        assertEquals("00:02:01", ((TextView) activity.findViewById(R.id.durationTextView)).getText().toString());
        assertEquals("1.21", ((TextView) activity.findViewById(R.id.distanceTextView)).getText().toString());
        // 180 is 12 steps of 15 m of smoothed drop; 13 polyline points are the first fix plus 12
        // ride fixes.
        assertEquals("180", ((TextView) activity.findViewById(R.id.dropVerticalTextView)).getText().toString());
        assertEquals(13, ((MapView) activity.findViewById(R.id.mapView)).getPolylines().get(0).getOptions().getPoints().size());

        activity.findViewById(R.id.trackerResumeBtn).performClick();
        ride(3, 2);
        activity.findViewById(R.id.trackerPauseBtn).performClick();
        tracker.end();
        JSONObject day = track(id);
        assertEquals(maxAngle, day.getDouble("maxAngle"), 0.01);
        // The restored 1214 m plus about 200 m from the fixes after resume, within 10 m; maxAngle
        // must come through the restart unchanged.
        assertEquals(1214 + 200, day.getDouble("distance"), 10);
    }

    @Test
    public void failedUploadsAreRetriedUntilTheyReachTheServer() throws Exception {
        bindTracker();
        recordDay(12);   // logged out: the upload fails and is tried again every 10 s
        recordDay(3);
        // Both failed days are kept in the local list.
        assertEquals(2, new JSONArray(localTracks()).length());
        int failures = ShadowToast.shownToastCount();
        // A toast beyond the ones already shown means a retry ran and failed again after both days
        // ended.
        waitFor(() -> ShadowToast.shownToastCount() > failures);
        String userId = loginAs("skier");
        waitFor(() -> localTracks().equals("[]"));
        idle(30);
        // After login the retries empty the local list. The extra 30 s let further retries run,
        // and the server still lists exactly two tracks, so each day is uploaded once.
        assertEquals(2, serverTracks(userId).length());
    }
}
