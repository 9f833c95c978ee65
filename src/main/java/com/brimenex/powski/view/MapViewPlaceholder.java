/*
 * Layout-file host for a map that creates a MapBoxView child filling it and forwards every
 * MapController call to that child. In the editor preview no map is created, so the preview shows
 * an empty layout.
 */
package com.brimenex.powski.view;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MapViewPlaceholder extends RelativeLayout implements MapController {

    /**
     * Set only by the two-argument constructor outside edit mode, and every forwarded call goes
     * through it.
     */
    private MapController mapView;

    @Override
    public void dispatchLifecycle(String method) {
        getMapView().dispatchLifecycle(method);
    }

    public MapViewPlaceholder(Context context) {
        super(context);
    }

    private MapController getMapView() {
        return this.mapView;
    }

    public MapViewPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // isInEditMode is true in the layout editor, where no map is created.
        if (!isInEditMode()) {
            this.mapView  = new MapBoxView(getContext());
            // The cast works because MapBoxView is a RelativeLayout.
            RelativeLayout mapLayout = (RelativeLayout)this.mapView;

            mapLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mapLayout);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Leaves mapView unset, like the one-argument constructor.
     */
    public MapViewPlaceholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setZoom(int zoom) {
        getMapView().setZoom(zoom);
    }

    @Override
    public void setCenterLocation(Location location) {
        getMapView().setCenterLocation(location);
    }

    @Override
    public void addMarker(Location location) {
        getMapView().addMarker(location);
    }

    @Override
    public void addNamedMarker(String markerName, Location location) {
        getMapView().addNamedMarker(markerName, location);
    }

    @Override
    public void addTrackPoint(double latitude, double longitude) {
        getMapView().addTrackPoint(latitude, longitude);
    }
}
