/*
 * Handles the answer to an UploadTask's signing request. It fills the task's upload-URL and
 * public-URL lists and starts the first PUT, or it hands the task's callback a Volley error.
 */
package com.brimenex.powski.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads "files" from the upload signature: one {uploadUrl, url} per file, in the order the files
 * were added.
 */
class UploadSignCallback extends JsonCallback {
    final UploadTask task;

    UploadSignCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject resp) {
        try {
            JSONArray files = resp.getJSONArray("files");
            for (int i = 0; i < files.length(); i++) {
                // Both lists grow together, so index i in each belongs to the i-th file, which is
                // the index uploadNext reads.
                task.uploadUrls.add(files.getJSONObject(i).getString("uploadUrl"));
                task.urls.add(files.getJSONObject(i).getString("url"));
            }
            task.uploadNext();
        } catch (JSONException e) {
            task.callback.onError(new com.android.volley.ParseError(e));
        }
    }

    @Override
    public void showError(ApiException e) {
        task.callback.onError(new com.android.volley.VolleyError(e.getMessage()));
    }
}
