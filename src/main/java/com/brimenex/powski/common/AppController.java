/*
 * Application singleton that sets up push messaging and the image loader at startup. It owns
 * lazily created shared resources: one Volley request queue, one bitmap cache, and the track
 * service binder. Requests are tagged before queueing so they can be cancelled by tag, and toasts
 * use the application context so callers need no activity.
 */
package com.brimenex.powski.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brimenex.powski.Tracker;
import com.brimenex.powski.service.TrackService;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private com.android.volley.RequestQueue requestQueue;
    private LruBitmapCache lruCache;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    private static AppController instance;
    private boolean initialized;
    /**
     * Starts as null. Binding completes asynchronously, so this can still be null right after
     * bindTrackService returns.
     */
    Tracker trackBinder = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance returns this object to any code run during the setup
        // below.
        AppController.instance = this;
        com.umeng.message.PushAgent pushAgent = com.umeng.message.PushAgent.getInstance(this);
        pushAgent.enable();
        pushAgent.setDebugMode(true);
        pushAgent.setMessageHandler(new PushReceiver(this));
        AppController.initImageLoader(this);
    }

    public void bindTrackService() {
        Intent trackServiceIntent = new Intent(this, TrackService.class);
        trackServiceIntent.putExtra("connectionType", "aidl");
        // BIND_AUTO_CREATE starts the service if needed, and the connection result arrives later
        // through a callback, not before this method returns.
        bindService(trackServiceIntent, new TrackServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    public Tracker getTrackBinder() {
        return this.trackBinder;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes, a 50 MB disk cache.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO loads the most recently requested images first.
        config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    public static synchronized AppController getInstance() {
        return AppController.instance;
    }

    public com.android.volley.RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());
        }

        return this.requestQueue;
    }

    public com.android.volley.toolbox.ImageLoader getImageLoader() {
        // Called only to create the queue, because the field is read directly on the next line.
        // Each call builds a new Volley image loader, but all of them share the one bitmap cache.
        getRequestQueue();
        return new com.android.volley.toolbox.ImageLoader(this.requestQueue, getLruCache());
    }

    public synchronized LruBitmapCache getLruCache() {
        if (this.lruCache == null) {
            this.lruCache = new LruBitmapCache();
        }
        return this.lruCache;
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req, String tag) {
        // Null or empty tags fall back to TAG, so cancelAllRequests also cancels these requests.
        req.setTag(TextUtils.isEmpty(tag) ? AppController.TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req) {
        req.setTag(AppController.TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (this.requestQueue != null) {
            this.requestQueue.cancelAll(tag);
        }
    }

    public void cancelAllRequests() {
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onTerminate() {
        System.exit(0);
    }

    public void showToast(String message) {
        // Null or empty messages are skipped; the resource-id overload below does no such check.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public void showToast(int messageId) {
        Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_LONG).show();
    }
}
