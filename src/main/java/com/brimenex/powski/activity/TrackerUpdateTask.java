package com.brimenex.powski.activity;

import java.util.TimerTask;

/**
 * Timer task that calls postStatusUpdate on the timer's background thread.
 */
class TrackerUpdateTask extends TimerTask{

    final TrackerActivity activity;

    TrackerUpdateTask(TrackerActivity activity){
        this.activity= activity;
    }
    @Override
    public void run() {
        //定时触发一次更新
        this.activity.postStatusUpdate();
    }
}
