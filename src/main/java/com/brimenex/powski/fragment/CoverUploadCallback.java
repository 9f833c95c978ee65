/*
 * Finishes a cover upload. On success it reloads the cover image, reached through the pick
 * callback's click listener, and shows a toast; on error it shows the default error display. Both
 * paths dismiss the progress dialog.
 */
package com.brimenex.powski.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

/**
 * Call back when cover upload process is done
 */
class CoverUploadCallback extends JsonCallback {

    final CoverPickCallback parent;
    final ProgressDialog dialog;

    CoverUploadCallback(CoverPickCallback parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        parent.parent.coverView.reload();
        Toast.makeText(parent.parent.fragment.getActivity(),
                R.string.me_set_cover_succeeded, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void showError(ApiException exception) {
        // The default error display runs first, then the dialog is dismissed so it does not stay
        // on screen after a failed upload.
        super.showError(exception);
        dialog.dismiss();
    }
}
