/*
 * When the folder popup is dismissed, sets the activity window's alpha back to fully opaque (1.0).
 */
package com.brimenex.powski.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DirectoryDismissListener implements PopupWindow.OnDismissListener {
    final PhotoChooserActivity activity;

    DirectoryDismissListener(PhotoChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        // A changed alpha takes effect only once the params are written back with setAttributes.
        activity.getWindow().setAttributes(lp);
    }
}
