package com.brimenex.powski.view;

import android.location.Location;

/**
 * Map operations shared by the placeholder and its concrete map view.
 */
public interface MapController {
    public void setZoom(int zoom);
    public void setCenterLocation(Location location);
    public void addMarker(Location location);
    public void addNamedMarker(String markerName, Location location);
    public void addTrackPoint(double latitude, double longitude);
    /**
     * Only the names "onCreate", "onStart", "onResume", "onPause", "onStop" and "onDestroy" have an
     * effect; other names are ignored.
     */
    public void dispatchLifecycle(String method);
}
