/*
 * Handler on the given looper that starts location updates on TrackService for any message it
 * receives, whatever its what value or contents.
 */
package com.brimenex.powski.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TrackingHandler extends Handler {

     final TrackService trackService;

     TrackingHandler(TrackService trackService, Looper looper) {
        super(looper);
        this.trackService = trackService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        trackService.startLocationUpdates();

    }

}
