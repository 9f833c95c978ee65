/*
 * Redraws the recorded route on the tracker map from the points stored by the remote service. It
 * then sets routeRestored, which TrackerLocationReceiver checks before it appends live points.
 */
package com.brimenex.powski.activity;

import android.graphics.Color;
import android.os.RemoteException;

import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;

//用于重新在地图上标记轨迹的线路
class RestoreTrackRunnable implements Runnable
{
    /**
     * Rebuilds routePoints from the service data, which is "lat,lng" pairs joined by "|", and
     * redraws the line.
     */
    final TrackerActivity activity;

    RestoreTrackRunnable(TrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String trackData = null;
        try {
            // On RemoteException trackData stays null, so the existing routePoints are kept and
            // only redrawn.
            trackData = this.activity.trackerService.getTrackPoints();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        LatLng lastPoint = null;

        if(trackData != null && !trackData.isEmpty()){
            //可以通过分隔符来返回一个轨迹点的数组
            String[] coordinates = trackData.split("\\|");

            // Cleared only when data has arrived, so the list is replaced rather than appended to.
            this.activity.routePoints.clear();
            for(int i=0; i<coordinates.length;i++){
                String item = coordinates[i];
                // An empty piece ends parsing, e.g. "1,2||3,4" yields only the first point.
                if(item.isEmpty() == true){
                    break;
                }

                // Each piece must hold two numbers separated by a comma, otherwise
                // NumberFormatException or ArrayIndexOutOfBoundsException escapes run.
                String parts[] = item.split(",");
                lastPoint = new LatLng(Double.valueOf(parts[0]), Double.valueOf(parts[1]));
                this.activity.routePoints.add(lastPoint);
            }

            // Centres the map on the last parsed point.
            if((lastPoint != null) && (this.activity.mapView != null)){
                this.activity.mapView.setCenterCoordinate(lastPoint);
            }
        }

        // The old line is removed before any redraw so two copies do not overlap; if no points
        // remain it is removed and not replaced.
        if(this.activity.routeLine != null){
            this.activity.routeLine.remove();
        }

        if((this.activity.mapView != null) && (this.activity.routePoints.size() > 0)){
            this.activity.routeLine = this.activity.mapView.addPolyline(new PolylineOptions()
                    .addAll(this.activity.routePoints)
                    .color(Color.parseColor("#F03C3C"))
                    .width(2.0F));
        }

        // Set even when the service call failed or returned no points.
        this.activity.routeRestored = true;
    }
}
