/*
 * Runnable that repeats the workout upload with the retry flag true, reaching the TrackService
 * through the callback that scheduled it.
 */
package com.brimenex.powski.service;

class SyncRetryTask implements Runnable {

    final UploadCallback syncCallback;
    SyncRetryTask(UploadCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    @Override
    public void run() {
        syncCallback.trackService.uploadUnsyncedWorkout(true);
    }
}
