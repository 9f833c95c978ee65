package com.brimenex.powski.common;

import java.util.ArrayList;

/**
 * Progress and result of an UploadTask.
 */
public interface UploadCallback {
    /**
     * The files' public URLs, in the order the files were added.
     */
    void onSuccess(ArrayList<String> urls);

    /**
     * Byte counts; sent grows after each whole file, up to length.
     */
    void onProgress(int sent, int length);

    void onError(com.android.volley.VolleyError error);
}
