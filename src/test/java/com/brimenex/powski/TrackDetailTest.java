/*
 * Opens TrackDetailActivity from the user's track list. It checks the map and the statistics for
 * two tracks: one recorded on the device and one already uploaded. open clicks a list row, builds
 * the activity from the intent that row started, and waits for a polyline, because the route is
 * drawn asynchronously. Binding and recording come from TrackTestCase. The test records and
 * uploads one day, then records another day that stays on the device.
 */
package com.brimenex.powski;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brimenex.powski.activity.TrackDetailActivity;
import com.mapbox.mapboxsdk.views.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A track row opens TrackDetailActivity: a local track from the binder, an uploaded one from the API. */
public class TrackDetailTest extends TrackTestCase {

    static String text(TrackDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the row and opens the detail screen it starts; waits until the route is drawn. */
    static TrackDetailActivity open(ListView list, int position) {
        // getChildAt counts only laid-out children, so the position must be a visible row; the
        // list's context is the activity that starts the detail screen.
        list.getChildAt(position).performClick();
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        TrackDetailActivity activity = Robolectric.buildActivity(TrackDetailActivity.class, intent).setup().get();
        MapView map = (MapView) activity.findViewById(R.id.mapView);
        // The route loads after setup, so the test waits until at least one polyline exists.
        waitFor(() -> !map.getPolylines().isEmpty());
        return activity;
    }

    @Test
    public void showsLocalAndServerTracks() throws Exception {
        String userId = loginAs("skier");
        lng = -106.35; // west of Greenwich
        bindTracker();
        recordDay(12);
        // Waits until no track is left locally, so the 12-point day counts as uploaded before the
        // next day is recorded.
        waitFor(() -> localTracks().equals("[]"));
        recordLocalDay(6); // its first fix is where the last day ended: the host drops it (10 m)
        ListView list = UserTracksTest.openList(userId, 2);

        // Row 0 is the day still on the device, and row 1 is the uploaded day.
        TrackDetailActivity local = open(list, 0);
        MapView map = (MapView) local.findViewById(R.id.mapView);
        assertEquals(6, map.getPolylines().get(0).getOptions().getPoints().size());
        assertEquals("Start", map.getMarkers().get(0).getTitle());
        // The map is centred on the longitude set for the recording.
        assertEquals(lng, map.getCenterCoordinate().getLongitude(), 1e-6);
        // The Start marker's expected latitude is 43.4 plus 1300 / 111080.0, and the End marker's
        // below uses 1800 in its place.
        assertEquals(43.4 + 1300 / 111080.0, map.getMarkers().get(0).getPosition().getLatitude(), 1e-6);
        assertEquals("End", map.getMarkers().get(1).getTitle());
        assertEquals(43.4 + 1800 / 111080.0, map.getMarkers().get(1).getPosition().getLatitude(), 1e-6);
        assertEquals("00:01:01", text(local, R.id.durationTextView));
        assertEquals("0.51km", text(local, R.id.totalDistanceTextView));
        assertEquals("75.00m", text(local, R.id.dropVerticalTextView));
        assertEquals("0", text(local, R.id.runsTextView));

        TrackDetailActivity uploaded = open(list, 1);
        map = (MapView) uploaded.findViewById(R.id.mapView);
        // The uploaded day draws 13 points, one more than the 12 passed to recordDay.
        assertEquals(13, map.getPolylines().get(0).getOptions().getPoints().size());
        assertEquals(43.4 + 1200 / 111080.0, map.getMarkers().get(1).getPosition().getLatitude(), 1e-6);
        assertEquals("00:02:01", text(uploaded, R.id.durationTextView));
        assertEquals("1.21km", text(uploaded, R.id.totalDistanceTextView));
        assertEquals("1.21km", text(uploaded, R.id.skiDistanceTextView));
        // With no climbing in the uploaded day, all of its 1.21 km counts as ski distance.
        assertEquals("0.00km", text(uploaded, R.id.raiseDistanceTextView));
        assertEquals("180.00m", text(uploaded, R.id.dropVerticalTextView));
        assertEquals("1", text(uploaded, R.id.runsTextView));
        assertEquals("8.53°", text(uploaded, R.id.maxSlopeDegreeTextView));
        assertEquals("36.41kph", text(uploaded, R.id.maxSpeedTextView));
    }
}
