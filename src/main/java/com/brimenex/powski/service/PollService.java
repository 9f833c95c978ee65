/*
 * Background service that polls the badge count on a Timer, with BadgePollTask making the request
 * and BadgePollCallback turning replies into local broadcasts. Each start command replaces the
 * timer, destroying the service cancels it, and binding is refused.
 */
package com.brimenex.powski.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brimenex.powski.R;
import com.brimenex.powski.activity.MainActivity;

import java.util.Timer;

public class PollService extends Service {
    public static final String ACTION_MESSAGE = "com.brimenex.powski.SOME_MESSAGE";
    public static final int NOTIFICATION_ID = 1;
    Timer timer;
    /**
     * Set in onCreate, which runs before any start command; showNotification needs it to be
     * non-null.
     */
    private NotificationManager notificationManager = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A new start replaces the running Timer, so one task polls at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        Log.v("PollService", "onStartCommand");

        // The first run is immediate (delay 0), then it repeats every 50000 ms, i.e. 50 seconds.
        timer.schedule(new BadgePollTask(this), 0, 50000);

        // The base Service result is returned, so the default start mode applies.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) this.getSystemService(Service.NOTIFICATION_SERVICE);
    }

    private void showNotification(String message) {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        Notification.Builder notificationBuilder =
                new Notification.Builder(this)
                        .setSmallIcon(R.drawable.smallicon)
                        .setTicker(message)
                        .setContentText(message)
                        .setContentIntent(contentIntent);
        Notification notification = notificationBuilder.build();
        // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all. It is posted
        // under the app_name resource id, so each call replaces the previous notification.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationManager.notify(R.string.app_name, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops future runs, so no poll outlives the service.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
