/*
 * Positive button of an exit confirmation dialog on the tracker screen: it cancels the dialog
 * first, then finishes TrackerActivity.
 */
package com.brimenex.powski.activity;

import android.content.DialogInterface;

//退出监听器
class ExitConfirmListener implements DialogInterface.OnClickListener{

    final TrackerActivity activity;

    ExitConfirmListener(TrackerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        this.activity.finish();
    }
}
