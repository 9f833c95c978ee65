package com.mapbox.mapboxsdk.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.CoordinateBounds;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox SDK's map view (the real one renders with native GL code, which can't be
 * had). It keeps what it is given (style, centre, zoom, lines, markers, the box to show) and the
 * lifecycle step it is at, and draws only a plain placeholder.
 */
public class MapView extends FrameLayout {

    private String accessToken;
    private String styleUrl;
    private boolean myLocationEnabled;
    private double zoomLevel;
    private LatLng centerCoordinate;
    private final ArrayList<Polyline> polylines = new ArrayList<>();
    private final ArrayList<MarkerOptions> markers = new ArrayList<>();
    private CoordinateBounds visibleBounds;
    private RectF visiblePadding;
    private String lifecycleState = "new";

    public MapView(Context context, String accessToken) {
        super(context);
        this.accessToken = accessToken;
        setBackgroundColor(Color.parseColor("#DCE6D2"));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#DCE6D2"));
    }

    public void setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setCenterCoordinate(LatLng centerCoordinate) {
        this.centerCoordinate = centerCoordinate;
    }

    /**
     * Each lifecycle call only records its step; the SDK's view starts, pauses and stops its
     * drawing in these calls.
     */
    public void onCreate(Bundle savedInstanceState) {
        lifecycleState = "created";
    }

    public void onStart() {
        lifecycleState = "started";
    }

    public void onStop() {
        lifecycleState = "stopped";
    }

    public void onPause() {
        lifecycleState = "paused";
    }

    public void onResume() {
        lifecycleState = "resumed";
    }

    public void onDestroy() {
        lifecycleState = "destroyed";
    }

    /**
     * Takes every line and marker off the map (the tracker calls it as it pauses, before dropping
     * its route line).
     */
    public void removeAllAnnotations() {
        polylines.clear();
        markers.clear();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /**
     * Shows the box: the centre moves to its middle; the padding is kept as given.
     */
    public void setVisibleCoordinateBounds(CoordinateBounds bounds, RectF padding, boolean animated) {
        // The animated argument is ignored and the centre jumps at once, where the SDK can animate
        // the move.
        this.visibleBounds = bounds;
        this.visiblePadding = padding;
        this.centerCoordinate = new LatLng(
                (bounds.getSouthWest().getLatitude() + bounds.getNorthEast().getLatitude()) / 2,
                (bounds.getSouthWest().getLongitude() + bounds.getNorthEast().getLongitude()) / 2);
    }

    public void removeAnnotation(Polyline polyline) {
        polylines.remove(polyline);
    }

    public LatLng getCenterCoordinate() {
        return centerCoordinate;
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<MarkerOptions> getMarkers() {
        return new ArrayList<>(markers);
    }

    public String getLifecycleState() {
        return lifecycleState;
    }
}
