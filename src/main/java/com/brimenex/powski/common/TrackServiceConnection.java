/*
 * Service connection that wraps the bound service's binder with
 * Tracker.RemoteServiceStub.asInterface and stores it in the controller's trackBinder field. A
 * disconnection leaves that field as it was.
 */
package com.brimenex.powski.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brimenex.powski.Tracker;

class TrackServiceConnection implements  ServiceConnection {
    final AppController controller;

    TrackServiceConnection(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        controller.trackBinder = Tracker.RemoteServiceStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
