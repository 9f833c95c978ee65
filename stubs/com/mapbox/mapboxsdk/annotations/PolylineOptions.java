package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox SDK's line description: its points, colour and width.
 */
public class PolylineOptions {

    private final ArrayList<LatLng> points = new ArrayList<>();
    /**
     * Colour and width are stored only: this stub lacks the SDK's getColor and getWidth.
     */
    private int color;
    private float width;

    public PolylineOptions addAll(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
