/*
 * Handler bound to a given Looper that refreshes the tracker screen's duration label whenever it
 * receives a message, reading the elapsed time from the remote tracker service.
 */
package com.brimenex.powski.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.brimenex.powski.R;
import com.brimenex.powski.common.CommonUtils;

//在轨迹追踪的时候，显示时长
class DurationHandler extends Handler
{
    final TrackerActivity activity;

    DurationHandler(TrackerActivity activity, Looper looper)
    {
        super(looper);
        this.activity = activity;
    }

    //handleMessage 子类复写此方法以接受数据
    @Override
    public void handleMessage(Message msg)
    {
       /*
         *收到消息时，刷新显示的时长
         */
        try {
            // The message content is ignored. If the service throws RemoteException, the label
            // keeps its old text and the stack trace is only logged.
            this.activity.setText(R.id.durationTextView, CommonUtils.formatDuration(this.activity.trackerService.getDuration()));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
