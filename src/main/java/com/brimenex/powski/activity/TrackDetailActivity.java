/*
 * Shows one recorded ski track on a satellite map together with its statistics. loadTrack picks
 * the source from the intent: a locally saved track is handed to TrackLoadRunnable after a
 * one-second delay, and any other track is fetched from the server with TrackDetailCallback.
 * displayTrack takes the track JSON, draws the route with start and end markers, fits the camera
 * to the route's bounding box and fills the text fields. Each lifecycle callback is passed on to
 * the MapView.
 */
package com.brimenex.powski.activity;

import android.graphics.Color;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.CoordinateBounds;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.views.MapView;
import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackDetailActivity extends BaseActivity {
    /**
     * Track states numbered 0 through 7: idle, recording, paused, ended, saving, uploading, done
     * and failed.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_RECORDING = 1;
    static final int STATE_PAUSED = 2;
    static final int STATE_ENDED = 3;
    static final int STATE_SAVING = 4;
    static final int STATE_UPLOADING = 5;
    static final int STATE_DONE = 6;
    static final int STATE_FAILED = 7;

    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_detail);

        mapView = (MapView)findViewById(R.id.mapView);
        mapView.setStyleUrl("asset://styles/satellite-v8.json");
        mapView.setMyLocationEnabled(true);
        mapView.setZoomLevel(12);
        // MapView is given the saved state here and is then sent each lifecycle call below, so
        // that its rendering follows the activity.
        mapView.onCreate(savedInstanceState);

        loadTrack();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    protected void loadTrack() {
        // For a local track the id is the recording's start time as text, as TrackerActivity.end
        // puts it.
        String trackId = getIntent().getStringExtra("id");

        // The isLocal flag defaults to false, so an intent without it fetches from the server.
        if (Boolean.valueOf(getIntent().getBooleanExtra("isLocal", false))) {
            // The local load is posted on a Handler for this thread's looper, to run one second
            // later rather than inline.
            new Handler().postDelayed(new TrackLoadRunnable(this, trackId), 1000);
        } else {
            // The server path is /Trackings/ followed by the id.
            ApiClient.get("/Trackings/" + trackId, new TrackDetailCallback(this, this));
        }
    }

    protected void displayTrack(JSONObject json) throws JSONException {
        // The seeds of 10000 and -10000 lie beyond any real latitude or longitude, so the first
        // waypoint always replaces them.
        double minLat = 10000, minLng = 10000, maxLat = -10000, maxLng = -10000;
        JSONArray waypoints = json.getJSONArray("waypoints");
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        PolylineOptions polylineOptions = new PolylineOptions().color(Color.parseColor("#F03C3C")).width(2);

        for (int i = 0; i < waypoints.length(); i ++) {
            // Each waypoint is an array with longitude at index 2 and latitude at index 3; the
            // other entries aren't read here.
            JSONArray waypoint = waypoints.getJSONArray(i);
            Location location = new Location("t");
            location.setLatitude(waypoint.getDouble(3));
            location.setLongitude(waypoint.getDouble(2));
            points.add(new LatLng(location));

            // Grows the bounding box point by point; e.g. waypoints (46.0, 7.0) and (46.2, 6.9)
            // give a box from (46.0, 6.9) to (46.2, 7.0).
            minLat = Math.min(location.getLatitude(), minLat);
            minLng = Math.min(location.getLongitude(), minLng);

            maxLat = Math.max(location.getLatitude(), maxLat);
            maxLng = Math.max(location.getLongitude(), maxLng);
        }

        View container = findViewById(R.id.dataContainerView);

        polylineOptions.addAll(points);
        mapView.addPolyline(polylineOptions);
        // The start and end markers use the first and last points, so the waypoint list must hold
        // at least one entry; with exactly one point both markers sit on it.
        mapView.addMarker(new MarkerOptions().position(points.get(0)).title("Start"));
        mapView.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("End"));
        // The bottom padding adds the data container's measured height to 50, so the fitted route
        // leaves that much room; e.g. a 300 px container gives 350. An unmeasured container reads
        // 0, leaving plain 50.
        RectF padding = new RectF(50, 50, 50, container.getMeasuredHeight() + 50);
        // The camera fit is animated, because the last argument is true.
        mapView.setVisibleCoordinateBounds(new CoordinateBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng)), padding, true);

        // Duration, vertical and the three distances are read as ints, and slope and speed as
        // doubles; CommonUtils formats each one, and the unit suffix is appended here.
        setTextViewText(R.id.durationTextView, CommonUtils.formatDuration(json.getInt("duration")));
        setTextViewText(R.id.dropVerticalTextView, CommonUtils.formatTwoDecimals(json.getInt("vertical")) + "m");
        setTextViewText(R.id.totalDistanceTextView, CommonUtils.formatKilometers(json.getInt("distance")) + "km");
        setTextViewText(R.id.skiDistanceTextView, CommonUtils.formatKilometers(json.getInt("descentDistance")) + "km");
        setTextViewText(R.id.raiseDistanceTextView, CommonUtils.formatKilometers(json.getInt("ascentDistance")) + "km");
        // Runs are read with getString, which turns a numeric value into its text form.
        setTextViewText(R.id.runsTextView, json.getString("runs"));
        setTextViewText(R.id.maxSlopeDegreeTextView, CommonUtils.formatCurrency(json.getDouble("maxAngle")) + "°");
        setTextViewText(R.id.maxSpeedTextView, CommonUtils.formatCurrency(json.getDouble("maxSpeed")) + "kph");
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

}
