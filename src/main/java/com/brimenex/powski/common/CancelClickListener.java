/*
 * Dialog button listener whose click cancels the dialog it belongs to; it keeps a
 * CustomFragmentTabHost reference.
 */
package com.brimenex.powski.common;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CustomFragmentTabHost tabHost;

    CancelClickListener(CustomFragmentTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
