/*
 * Click handler that calls start on the tracker activity's bound service; a RemoteException is
 * only logged, and the screen stays as it was.
 */
package com.brimenex.powski.activity;

import android.os.RemoteException;
import android.view.View;

/**
 * Starts tracking through the remote service.
 */
class TrackerToggleListener implements View.OnClickListener {

    final TrackerActivity activity;

    TrackerToggleListener(TrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            //开始TrackerService
            this.activity.trackerService.start();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
