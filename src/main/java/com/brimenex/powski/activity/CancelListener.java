/*
 * Dialog button handler for the tracker screen that cancels its dialog and does nothing more; the
 * activity field is not read.
 */
package com.brimenex.powski.activity;

import android.content.DialogInterface;

/*取消监听*/
class CancelListener implements DialogInterface.OnClickListener {

    final TrackerActivity activity;

    CancelListener(TrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
