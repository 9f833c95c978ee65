/*
 * Tab host that intercepts selection of the third tab (index 2) and opens the tracker screen
 * instead of switching tabs. It requires GPS to be on, showing a prompt that cannot be dismissed
 * otherwise. On first use it binds the track service and defers the switch.
 */
package com.brimenex.powski.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import com.brimenex.powski.activity.TrackerActivity;

public class CustomFragmentTabHost extends FragmentTabHost {

    public CustomFragmentTabHost(Context context) {
        super(context);
    }

    public CustomFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentTab(int index) {
        if (index == 2) {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;

            // A throw from the provider check is swallowed and leaves the flag false.
            try{
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch(Exception ex){}

            try{
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            catch(Exception ex){}

            if (!gps_enabled) {
                AlertDialog dialog = new AlertDialog.Builder(this.getContext()).setMessage("请开启定位服务").setPositiveButton("知道了", new CancelClickListener(this)).create();
                dialog.setCanceledOnTouchOutside(false);
                // Neither an outside tap nor Back closes the dialog; only its button does.
                dialog.setCancelable(false);
                dialog.show();

            } else {
                if (AppController.getInstance().getTrackBinder() == null) {
                    AppController.getInstance().bindTrackService();
                    // Binding is asynchronous, so a task posted 500 ms later handles the switch,
                    // which gives the service connection time to arrive.
                    Handler handler = new Handler();
                    handler.postDelayed(new TabSwitchTask(this), 500);
                } else {
                    Intent trackerIntent = new Intent(this.getContext(), TrackerActivity.class);
                    this.getContext().startActivity(trackerIntent);
                }
            }
        } else {
            // Every other index switches tabs normally; index 2 never reaches the superclass.
            super.setCurrentTab(index);
        }
    }
}
