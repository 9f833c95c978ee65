/*
 * Upload callback for the publish screen. It shows progress as a percentage in the dialog. On
 * success it posts the text field's content together with the returned photo URLs. On failure it
 * hides the dialog and alerts.
 */
package com.brimenex.powski.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.brimenex.powski.R;
import com.brimenex.powski.common.UploadCallback;

import java.util.ArrayList;

class PhotoUploadCallback implements UploadCallback {
    final PublishTimelineActivity activity;
    final ProgressDialog progressDialog;

    PhotoUploadCallback(PublishTimelineActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void onSuccess(ArrayList<String> urls) {
        TextView textView = (TextView) activity.findViewById(R.id.text);
        // The text is read when the upload finishes, so edits made during the upload are included
        // in the post.
        activity.postPhotos(textView.getText().toString(), urls);
        this.progressDialog.hide();
    }

    @Override
    public void onProgress(int sent, int length) {
        // Widens sent to long before multiplying by 100, so large byte counts can't overflow int;
        // e.g. 512 of 2048 bytes gives 25.
        this.progressDialog.setProgress((int) ((long) sent * 100 / length));
    }

    /**
     * Hides the progress and shows an "Upload Failed" alert.
     */
    @Override
    public void onError(com.android.volley.VolleyError error) {
        this.progressDialog.hide();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Upload Failed");
        builder.show();
    }
}
