/*
 * Receiver for TrackerActivity that reacts to TrackService status and location actions. refreshUi
 * runs after every broadcast except a location update that arrives while the service is not
 * recording, which returns early.
 */
package com.brimenex.powski.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.RemoteException;

import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.brimenex.powski.service.TrackService;

/**
 * Handles tracker broadcasts: a status change starts the duration updates, and a location change
 * re-centres the map and extends the track.
 */
class TrackerLocationReceiver extends BroadcastReceiver
{
    final TrackerActivity activity;

    TrackerLocationReceiver(TrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        //解析传过来的消息内容
        if (action.equals(TrackService.ACTION_STATUS_CHANGED)) {
            this.activity.startUpdates();
        }
        if (action.equals(TrackService.ACTION_LOCATION_CHANGED)){
            // The Location exists only to feed the LatLng constructor; missing extras default to
            // 0.0, 0.0.
            Location location = new Location("t");
            location.setLatitude(intent.getDoubleExtra("lat", 0.0));
            location.setLongitude(intent.getDoubleExtra("lng", 0.0));
            LatLng latLng = new LatLng(location);
            // The map follows every fix, even when the service is not recording.
            this.activity.mapView.setCenterCoordinate(latLng);
            try {
                //只有在追踪状态下才绘制轨迹
                if(this.activity.trackerService.getState() != TrackService.STATUS_RECORDING){
                    return;
                }
            } catch (RemoteException e) {
                // If the state query fails, drawing continues as if recording.
                e.printStackTrace();
            }
            //轨迹绘制线段
            this.activity.mapView.setZoomLevel(14.0);
            // While recording, the old line is always removed but is redrawn only once
            // routeRestored is set, so fixes that arrive before the restore are dropped and the
            // line stays hidden.
            if(this.activity.routeLine != null){
              this.activity.routeLine.remove();
            }
            if(this.activity.routeRestored == true){
                // Each fix rebuilds the whole polyline from the full routePoints list.
                this.activity.routePoints.add(latLng);
                //地图上的polyline 表现形式，得到坐标位置，线段的颜色选择，线段的宽度；
               this.activity.routeLine = this.activity.mapView.addPolyline(new PolylineOptions()
                        .addAll(this.activity.routePoints)
                        .color(Color.parseColor("#F03C3C"))
                        .width(2.0F));
            }
        }
        // Reached for status changes, other actions and recording fixes.
        this.activity.refreshUi();
    }
}
