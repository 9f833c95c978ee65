package com.brimenex.powski.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.e.a.b.d_2;
import com.e.a.b.e_2;
import com.brimenex.powski.TrackBinder;
import com.brimenex.powski.service.TrackService;

/**
 * Application singleton holding the request queue, image cache, push setup and track binder.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private com.c.a.q requestQueue;
    private LruBitmapCache lruCache;
    private com.c.a.a.n imageLoader;
    private static AppController instance;
    private boolean initialized;
    TrackBinder trackBinder = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so later code in onCreate and all other callers can use getInstance.
        AppController.instance = this;
        com.umeng.message.j pushAgent = com.umeng.message.j.a(this);
        pushAgent.a();
        pushAgent.c(true);
        pushAgent.a(new PushReceiver(this));
        AppController.initImageLoader(this);
    }

    public void bindTrackService() {
        Intent trackServiceIntent = new Intent(this, TrackService.class);
        trackServiceIntent.putExtra("connectionType", "aidl");
        // The binder stays null until the connection callback sets it, so callers must poll or
        // wait.
        bindService(trackServiceIntent, new PushServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    public TrackBinder getTrackBinder() {
        return this.trackBinder;
    }

    public static void initImageLoader(Context context) {
        e_2.a_2 config = new e_2.a_2(context);
        // The configured cache is 50 MB, and tasks are processed last-in-first-out.
        config.b(3);
        config.a();
        config.b(new com.e.a.a.a.b.c());
        config.f(50 * 1024 * 1024);
        config.a(com.e.a.b.a.g.LIFO);
        config.b();
        // Installs the global image loader configuration; it must run before any image load.
        d_2.a().a(config.c());
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return AppController.instance;
    }

    /**
     * The request queue is created lazily on first use; this method is not synchronized.
     */
    public com.c.a.q getRequestQueue() {
        if (this.requestQueue == null) {
            this.requestQueue = com.c.a.a.ad.a(getApplicationContext());
        }

        return this.requestQueue;
    }

    public com.c.a.a.n getImageLoader() {
        getRequestQueue();
        // Builds a new loader on every call, though all loaders share the same queue and cache.
        return new com.c.a.a.n(this.requestQueue, getLruCache());
    }

    public synchronized LruBitmapCache getLruCache() {
        if (this.lruCache == null) {
            this.lruCache = new LruBitmapCache();
        }
        return this.lruCache;
    }

    public <T> void addToRequestQueue(com.c.a.o<T> req, String tag) {
        // An empty or null tag falls back to TAG, so cancelAllRequests also cancels these
        // requests.
        req.a((Object) (TextUtils.isEmpty(tag) ? AppController.TAG : tag));
        getRequestQueue().a(req);
    }

    public <T> void addToRequestQueue(com.c.a.o<T> req) {
        req.a((Object) AppController.TAG);
        getRequestQueue().a(req);
    }

    /**
     * Does nothing if no request was ever queued.
     */
    public void cancelPendingRequests(Object tag) {
        if (this.requestQueue != null) {
            this.requestQueue.a(tag);
        }
    }

    public void cancelAllRequests() {
        if (requestQueue != null) {
            requestQueue.a(TAG);
        }
    }

    @Override
    public void onTerminate() {
        // Kills the process outright instead of returning normally.
        System.exit(0);
    }

    public void showToast(String message) {
        // Empty or null messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public void showToast(int messageId) {
        Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_LONG).show();
    }
}
