package com.brimenex.powski;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.service.TrackService;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Tracking tests: location permission granted, GPS on, TrackService bound through the app's own
 * AppController.bindTrackService (Robolectric hands the binder of a service it created), fixes
 * delivered by the location manager. The service package runs on Robolectric's clock, so its
 * durations follow idleFor.
 */
@Config(instrumentedPackages = "com.brimenex.powski.service")
public abstract class TrackTestCase extends AppTestCase {
    protected Application app;
    protected Tracker tracker;
    protected TrackService service;
    /** Position and time of the last fix sent. */
    protected double lat = 43.4, lng = 126.6, alt = 2000;
    /**
     * fixTime advances with the looper clock, so fix times and service timers agree.
     */
    protected long fixTime = 1_700_000_000_000L;

    /** Creates TrackService as the host would for a bind and lets bindService hand out its binder. */
    protected TrackService createService() {
        app = RuntimeEnvironment.getApplication();
        // Permission and GPS are set before the service is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The same intent is used for create and onBind.
        Intent intent = new Intent(app, TrackService.class).putExtra("connectionType", "aidl");
        TrackService service = Robolectric.buildService(TrackService.class, intent).create().get();
        // Without this mapping, bindService hands AppController no binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TrackService.class), service.onBind(intent));
        return service;
    }

    protected Tracker bindTracker() {
        service = createService();
        AppController.getInstance().bindTrackService();
        // Runs the queued service connection, so getTrackBinder is set.
        idle(0);
        return tracker = AppController.getInstance().getTrackBinder();
    }

    protected LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    protected static void idle(int seconds) {
        // idleFor advances Robolectric's clock, and through it the service's timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets `seconds` pass, then sends a GPS fix `north` metres further north at altitude `altitude`. */
    protected void fix(double north, double altitude, int seconds, float accuracy) {
        idle(seconds);
        fixTime += seconds * 1000L;
        // 111080 m per degree of latitude, with longitude fixed, so every move is due north.
        lat += north / 111080.0;
        alt = altitude;
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(alt);
        l.setAccuracy(accuracy);
        l.setTime(fixTime);
        // Elapsed realtime in nanoseconds is fixTime ms × 1,000,000.
        l.setElapsedRealtimeNanos(fixTime * 1000000L);
        shadowOf(locationManager()).simulateLocation(l);
        // Delivers the queued listener callbacks before the next step.
        idle(0);
    }

    /** `steps` fixes 10 s and 100 m apart, each `drop` metres lower. */
    protected void ride(int steps, double drop) {
        for (int i = 0; i < steps; i++) {
            // Example: ride(12, 30) moves 1200 m north and 360 m down over 120 s.
            fix(100, alt - drop, 10, 5);
        }
    }

    protected void skiDown(int steps) {
        ride(steps, 30);
    }

    /** Records a whole ski day through the binder and ends it; returns its local id. */
    protected String recordDay(int steps) throws Exception {
        tracker.start();
        // Lets the start be processed before the first fix arrives.
        idle(0);
        fix(0, alt, 1, 5);
        skiDown(steps);
        // The day is paused before end(), as the screen's End button only appears when paused.
        tracker.pause();
        String id = String.valueOf(tracker.getStartTime());
        tracker.end();
        idle(0);
        return id;
    }

    /** Ends a day while logged out, so its upload fails and it stays a local track for now. */
    protected String recordLocalDay(int steps) throws Exception {
        String token = UserSession.getInstance().getToken();
        String userId = UserSession.getInstance().getUserId();
        // logout clears the session, so this day's upload fails.
        UserSession.getInstance().logout();
        String id = recordDay(steps);
        // The toast marks the failed upload, so the day is now local.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The old token and id come back without a new login. The day stays local until the retry
        // uploads it.
        UserSession.getInstance().setToken(token);
        UserSession.getInstance().setUserId(userId);
        return id;
    }

    /** The finished tracks not yet uploaded, as the binder lists them. */
    protected String localTracks() {
        try {
            return tracker.getLocalTrackList();
        } catch (android.os.RemoteException e) {
            // Turns the checked RemoteException into an unchecked one so waitFor lambdas can call
            // this.
            throw new RuntimeException(e);
        }
    }

    /** The user's tracks as the server lists them (GET /User/{id}/Trackings). */
    protected JSONArray serverTracks(String userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/User/" + userId + "/Trackings").openConnection();
        // A non-2xx reply makes getInputStream throw, so the test fails rather than parsing an
        // error body.
        return new JSONArray(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
