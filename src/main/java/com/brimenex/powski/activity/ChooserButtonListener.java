/*
 * On click, asks the chooser activity to prepare its folder popup, then opens activity.dirPopup as
 * a drop-down anchored under the chooser button with no offset.
 */
package com.brimenex.powski.activity;

import android.view.View;

import com.brimenex.powski.R;

class ChooserButtonListener implements View.OnClickListener {
    final PhotoChooserActivity activity;

    ChooserButtonListener(PhotoChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDirectoryPopup();
        activity.dirPopup.showAsDropDown(activity.findViewById(R.id.chooser_btn), 0, 0);
    }
}
