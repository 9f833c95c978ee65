package com.brimenex.powski.common;

/**
 * Answers the PUT of one file of an UploadTask: counts its bytes as sent and goes on with the next
 * file, or reports the error.
 */
class FileUploadListener implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    final UploadTask task;
    final int index;

    FileUploadListener(UploadTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public void onResponse(String response) {
        // Counts whole files only, so progress moves per file: files of 100, 200 and 300 bytes
        // report 100, 300, then 600 of 600.
        task.sent += task.files.get(index).length;
        task.uploadedCount++;
        task.callback.onProgress(task.sent, task.length);
        task.uploadNext();
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The chain stops here; later files are not sent.
        task.callback.onError(error);
    }
}
