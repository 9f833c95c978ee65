/*
 * Map view built on the Mapbox SDK that implements MapController. It creates one full-size MapView
 * and forwards host lifecycle events to it by name. It also centers and zooms the map and places
 * markers. Track points are kept as a list of coordinates in the order they arrive.
 */
package com.brimenex.powski.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.views.MapView;
import com.brimenex.powski.common.AppController;

import java.util.ArrayList;

public class MapBoxView extends RelativeLayout implements MapController {

    private MapView mapView;
    /**
     * Filled by addTrackPoint in call order.
     */
    ArrayList<LatLng> points = new ArrayList<>();

    @Override
    public void dispatchLifecycle(String eventName) {
        // Unknown names fall through with no effect.
        switch(eventName) {
            case "onCreate":
                // A null bundle means no saved map state is restored.
                mapView.onCreate(null);
                break;
            case "onResume":
                mapView.onResume();
                break;
            case "onStart":
                mapView.onStart();
                break;
            case "onPause":
                mapView.onPause();
                break;
            case "onStop":
                mapView.onStop();
                break;
            case "onDestroy":
                mapView.onDestroy();
                break;
        }
    }

    public MapBoxView(Context context) {
        super(context);

        this.mapView = new MapView(context, "YOUR_MAPBOX_ACCESS_TOKEN");
        SharedPreferences sharedpreferences = AppController.getInstance().getApplicationContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);

        // The map style comes from a bundled asset.
        mapView.setStyleUrl("asset://styles/streets-v8.json");

        sharedpreferences.getString("maptype", "standard");

        // The map fills this layout in both directions.
        mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mapView);

    }

    /**
     * Creates no map view; only the one-argument constructor sets mapView, which every map method
     * uses.
     */
    public MapBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCenterLocation(Location location) {
        mapView.setCenterCoordinate(toLatLng(location));
        // Every recentering also sets zoom to level 14, overriding an earlier setZoom.
        mapView.setZoomLevel(14);
    }

    @Override
    public void setZoom(int zoom) {
        // Re-attaches the map view if it was detached, so the zoom applies to a visible map.
        if (mapView.getParent() == null) {
            addView(mapView);
        }
        mapView.setZoomLevel(zoom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void addMarker(Location location) {
        setCenterLocation(location);
        // Two markers land on the same point: this bare one, and a titled one below with fixed
        // text.
        mapView.addMarker(new MarkerOptions()
                .position(new LatLng(location)));

        mapView.addMarker(new MarkerOptions()
                .position(new LatLng(location))
                .title("Hello World!")
                .snippet("Welcome to my marker."));
    }

    @Override
    public void addNamedMarker(String markerName, Location location) {
        // Recentering first also sets the zoom to 14.
        setCenterLocation(location);

        mapView.addMarker(new MarkerOptions()
                .position(new LatLng(location))
                .title(markerName));
    }

    @Override
    public void addTrackPoint(double latitude, double longitude) {
        LatLng locationPoint = new LatLng(latitude, longitude);
        points.add(locationPoint);
    }
}
