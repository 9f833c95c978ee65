/*
 * Confirms clearing the tracker record by closing the dialog and calling the tracker activity's
 * clear with a null argument. It then resets the duration label to the formatted zero duration and
 * the runs label to 0.
 */
package com.brimenex.powski.activity;

import android.content.DialogInterface;

import com.brimenex.powski.R;
import com.brimenex.powski.common.CommonUtils;

//清理滑雪的记录
class ClearRecordListener implements DialogInterface.OnClickListener {

    final TrackerActivity activity;

    ClearRecordListener(TrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.clear(null);

        //恢复初始值
        this.activity.setText(R.id.durationTextView, CommonUtils.formatDuration(0L));

        this.activity.setText(R.id.runsTextView, "0");
    }
}
