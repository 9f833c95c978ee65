/*
 * Live tracking screen that drives the recording service through the Tracker binder held by
 * AppController, draws the route on a street map and shows distance, speed, pace and step count.
 * On each resume it registers its receivers and either redraws a paused route shortly after
 * through RestoreTrackRunnable or lets live points extend the line at once. On each pause it
 * removes the map annotations and the line and unregisters its receiver. While recording, a Timer
 * runs TrackerUpdateTask every second. Each binder call can throw RemoteException, which is caught
 * and printed.
 */
package com.brimenex.powski.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.views.MapView;
import com.brimenex.powski.R;
import com.brimenex.powski.Tracker;
import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.CommonUtils;
import com.brimenex.powski.service.TrackService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;

public class TrackerActivity extends BaseActivity {
    MapView mapView;
    boolean isTracking;
    private ServiceConnection serviceConnection;
    /**
     * Binder to the tracking service, taken in onCreate; each call on it may throw
     * RemoteException.
     */
    Tracker trackerService = null;
    Messenger messenger = null;

    private BroadcastReceiver serviceStatusReceiver = new TrackerStatusReceiver(this);

    /**
     * A handler that ignores every message; it backs replyMessenger, so anything sent there is
     * dropped.
     */
    class NoOpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }
    final Messenger replyMessenger = new Messenger(new NoOpHandler());

    /**
     * Points of the drawn route; end and clear empty this list.
     */
    final ArrayList<LatLng> routePoints = new ArrayList<LatLng>();
    /**
     * The route line on the map, or null when none is drawn; onPause and end remove it and set the
     * field to null.
     */
    Polyline routeLine = null;
    /**
     * One receiver instance is registered for both the location and the status action.
     */
    BroadcastReceiver locationReceiver = new TrackerLocationReceiver(this);

    /**
     * Set when registerReceivers finds the tracker not paused, or once RestoreTrackRunnable has
     * redrawn the saved route; while set, live points are appended. onPause clears it.
     */
    boolean routeRestored = false;

    /**
     * Timer for the once-a-second updates; startUpdates replaces it, and pause and onDestroy
     * cancel it.
     */
    private Timer updateTimer = new Timer();

    /**
     * Does nothing unless the state is 1. A new Timer is built each time because a cancelled
     * Timer cannot schedule again; the old one is cancelled first, so one runs at a time. The task
     * first runs at once, then every 1000 ms.
     */
    public void startUpdates() {
        try {
            if (trackerService.getState() == TrackService.STATUS_RECORDING) {
                updateTimer.cancel();
                updateTimer = new Timer();
                updateTimer.schedule(new TrackerUpdateTask(this), 0, 1000);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the stats from the binder, then hides all four buttons and shows only those that fit
     * the state: Start when idle, Pause while recording, Resume and End when paused. Any other
     * state leaves all four hidden.
     */
    final void refreshUi() {
        try {
            // The pattern "0" prints the pace with no decimals, rounding half-even; e.g. 5.5
            // prints 6 and 4.5 prints 4.
            DecimalFormat decimalFormat = new DecimalFormat("0");
            setTextViewText(R.id.distanceTextView, CommonUtils.formatKilometers(trackerService.getDistance()));
            setTextViewText(R.id.skiDistanceTextView, CommonUtils.formatKilometers(trackerService.getSpeed()));
            setTextViewText(R.id.dropVerticalTextView, decimalFormat.format(trackerService.getPace()) + "");
            setTextViewText(R.id.runsTextView, trackerService.getStepCount() + "");

            findViewById(R.id.trackStartBtn).setVisibility(View.GONE);
            findViewById(R.id.trackerResumeBtn).setVisibility(View.GONE);
            findViewById(R.id.trackerPauseBtn).setVisibility(View.GONE);
            findViewById(R.id.trackerEndBtn).setVisibility(View.GONE);

            switch (trackerService.getState()) {
                case TrackService.STATUS_IDLE: {
                    findViewById(R.id.trackStartBtn).setVisibility(View.VISIBLE); break;
                }
                case TrackService.STATUS_RECORDING: {
                    findViewById(R.id.trackerPauseBtn).setVisibility(View.VISIBLE); break;
                }
                case TrackService.STATUS_PAUSED: {
                    findViewById(R.id.trackerResumeBtn).setVisibility(View.VISIBLE);
                    findViewById(R.id.trackerEndBtn).setVisibility(View.VISIBLE); break;
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops TrackerUpdateTask from running after the activity is gone.
        updateTimer.cancel();
        mapView.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker);

        boolean gpsEnabled;
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // If the provider check throws, GPS is treated as off.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
            gpsEnabled = false;
        }

        // Start-button clicks go to TrackerToggleListener.
        findViewById(R.id.trackStartBtn).setOnClickListener(new TrackerToggleListener(this));
        mapView = (MapView)findViewById(R.id.mapView);
        mapView.setStyleUrl("asset://styles/streets-v8.json");
        mapView.setMyLocationEnabled(true);
        mapView.setZoomLevel(12);
        mapView.onCreate(savedInstanceState);

        // Takes the binder AppController already holds instead of binding to the service in this
        // activity.
        trackerService = AppController.getInstance().getTrackBinder();

        // Without GPS, a dialog is shown that neither back nor an outside touch can dismiss; its
        // only button runs ExitConfirmListener.
        if (!gpsEnabled) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("请开启定位服务").setPositiveButton("知道了", new ExitConfirmListener(this)).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Registration happens on every resume and is paired with the unregister in onPause.
        registerReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears markers and the line, so the next resume starts from an empty map before the
        // route is redrawn.
        mapView.removeAllAnnotations();

        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }

        mapView.onPause();

        // One unregister call is enough, because unregisterReceiver drops every filter the
        // receiver was registered with.
        unregisterReceiver(locationReceiver);
        routeRestored = false;
    }

    public void registerReceivers() {
        // Two registrations with one filter each, both on the same receiver.
        registerReceiver(locationReceiver, new IntentFilter(TrackService.ACTION_LOCATION_CHANGED));
        registerReceiver(locationReceiver, new IntentFilter(TrackService.ACTION_STATUS_CHANGED));

        try {
            // When paused, the stats and duration are filled now, and the saved route is redrawn
            // 20 ms later by RestoreTrackRunnable; otherwise only the stats are refreshed before
            // live points may extend the line.
            if (trackerService.isPaused()) {
                refreshUi();
                try {
                    // Duration is written only in the paused branch here.
                    setTextViewText(R.id.durationTextView, CommonUtils.formatDuration(trackerService.getDuration()));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                new Handler().postDelayed(new RestoreTrackRunnable(this), 20);
            } else {
                refreshUi();
                routeRestored = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void start(View v) {
        try {
            trackerService.start();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void pause(View v) {
        try {
            trackerService.pause();
            // The timer is cancelled only after the pause call returns; if that call throws, the
            // updates keep running.
            updateTimer.cancel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resume(View v) {
        try {
            trackerService.resume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void end(View v) {
        try {
            // A track with duration under 60 or distance under 1000, in the service's units, is
            // not ended: the dialog offers delete (ClearRecordListener) or continue
            // (CancelListener). For example, duration 90 with distance 800 shows the dialog,
            // because the distance is too short.
            if (trackerService.getDuration() < 60 || trackerService.getDistance() < 1000) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(getString(R.string.tracking_too_short))
                        .setNegativeButton(R.string.tracker_alert_delete, new ClearRecordListener(this))
                        .setPositiveButton(R.string.tracker_alert_continue, new CancelListener(this)).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // Start time is read before end() and becomes the id the detail screen opens as a
                // local track.
                long startTime = trackerService.getStartTime();
                trackerService.end();

                Intent detailIntent = new Intent(this, TrackDetailActivity.class);
                detailIntent.putExtra("id", String.valueOf(startTime));
                detailIntent.putExtra("isLocal", true);
                startActivity(detailIntent);

                // After handing off to the detail screen, the points and line are dropped and the
                // duration and runs fields reset to zero.
                routePoints.clear();
                if (routeLine != null) {
                    routeLine.remove();
                    routeLine = null;
                }

                setTextViewText(R.id.durationTextView, CommonUtils.formatDuration(0));
                setTextViewText(R.id.runsTextView, "0");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Discards the recording through reset and empties the collected points, removing the drawn
     * line if there is one.
     */
    public void clear(View v) {
        try {
            trackerService.reset();
            routePoints.clear();
            if (routeLine != null) {
                routeLine.remove();
            }
        } catch(RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a DurationHandler on the main looper and sends it message 1 with an empty string, so
     * the handler's work runs on the UI thread whichever thread calls this.
     */
    public void postStatusUpdate() {
        Looper looper = Looper.getMainLooper();
        DurationHandler handler = new DurationHandler(this, looper);
        Message message = handler.obtainMessage(1, "");
        handler.sendMessage(message);
    }
}
