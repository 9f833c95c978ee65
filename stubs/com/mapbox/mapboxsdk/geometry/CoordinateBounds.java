package com.mapbox.mapboxsdk.geometry;

/**
 * Stand-in for the Mapbox SDK's coordinate box: its south-west and north-east corners.
 */
public class CoordinateBounds {

    private final LatLng southWest;
    private final LatLng northEast;

    public CoordinateBounds(LatLng southWest, LatLng northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public LatLng getNorthEast() {
        return northEast;
    }
}
