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
     */
    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putStringArrayListExtra("photos", activity.gridAdapter.selected);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
