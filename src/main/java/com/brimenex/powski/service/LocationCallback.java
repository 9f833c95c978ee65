/*
 * Location listener that forwards every fix to TrackService.recordLocation. Its provider status
 * callbacks only write log lines.
 */
package com.brimenex.powski.service;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class LocationCallback implements LocationListener{

     final TrackService trackService;

     LocationCallback(TrackService trackService) {
        this.trackService = trackService;
    }

    @Override
    public void onLocationChanged(Location location) {

        Log.d("Location", "onLocationChanged Latitude" + location.getLatitude() + ", Longitude:" + location.getLongitude());
        // No filtering happens here; every fix the listener receives is passed on unchanged.
        trackService.recordLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("Tracker Service", "Status Change" + provider);

    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("Tracker Service", "onProviderEnabled" + provider);

    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("Tracker Service", "onProviderDisabled" + provider);

    }

}
