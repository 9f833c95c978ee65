package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.views.MapView;

/**
 * Stand-in for the Mapbox SDK's line shown on a map; remove() takes it off that map.
 */
public class Polyline {

    private final MapView mapView;
    private final PolylineOptions options;

    public Polyline(MapView mapView, PolylineOptions options) {
        this.mapView = mapView;
        this.options = options;
    }

    public void remove() {
        mapView.removeAnnotation(this);
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
