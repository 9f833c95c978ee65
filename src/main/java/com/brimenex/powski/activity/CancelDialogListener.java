/*
 * Dialog button handler that only cancels the dialog it belongs to; the stored activity is not
 * read in this class.
 */
package com.brimenex.powski.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final BaseActivity activity;

    CancelDialogListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
