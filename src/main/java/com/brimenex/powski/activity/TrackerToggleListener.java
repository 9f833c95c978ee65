package com.brimenex.powski.activity;

import android.os.RemoteException;
import android.view.View;

/**
 * Starts or pauses tracking through the remote service.
 */
class TrackerToggleListener implements View.OnClickListener {

    final TrackerActivity activity;

    TrackerToggleListener(TrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            //开始或暂停TrackerService
            this.activity.trackerService.toggle();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
