package com.brimenex.powski.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OkButtonListener implements View.OnClickListener {
    final PhotoChooserActivity activity;

    OkButtonListener(PhotoChooserActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the selected paths under the "photos" extra with RESULT_OK and closes the chooser.
     * Before a folder is shown it closes as a cancel, so the caller keeps its selection.
     */
    @Override
    public void onClick(View v) {
        if (activity.gridAdapter == null) {
            activity.finish();
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("photos", activity.gridAdapter.selected);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
