/*
 * Shows one mountain on a MapController view. The marker sits at the coordinates from the intent
 * and is labelled with the mountain name, which also titles the top bar. Each of the six lifecycle
 * callbacks passes its own name to the map view after the activity's super call.
 */
package com.brimenex.powski.activity;

import android.location.Location;
import android.os.Bundle;

import com.brimenex.powski.R;
import com.brimenex.powski.view.MapController;

/**
 * Shows the mountain given by the "lat", "lng" and "mountainName" extras on the map, centred on
 * its named marker.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        String mountainName = getIntent().getStringExtra("mountainName");
        setTopBarTitle(mountainName);

        MapController mapController = (MapController) findViewById(R.id.mapView);
        // The map gets its onCreate before any marker is added.
        mapController.dispatchLifecycle("onCreate");
        // The provider string only labels the Location. A missing extra defaults to 0.0, so with
        // both missing the marker lands at latitude 0, longitude 0.
        Location location = new Location("powski");
        location.setLatitude(getIntent().getDoubleExtra("lat", 0.0));
        location.setLongitude(getIntent().getDoubleExtra("lng", 0.0));
        mapController.addNamedMarker(mountainName, location);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onDestroy");
    }
}
