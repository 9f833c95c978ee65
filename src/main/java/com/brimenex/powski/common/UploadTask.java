package com.brimenex.powski.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads files to a storage bucket: requestUploadSign() asks the API for one upload URL per
 * file, then the files are PUT one after another. The callback hears the bytes sent after each
 * file and finally gets the files' public URLs, in the order they were added.
 */
public class UploadTask {
    final String bucket;
    final String user;
    final ArrayList<byte[]> files = new ArrayList<byte[]>();
    final ArrayList<String> exts = new ArrayList<String>();
    final ArrayList<String> uploadUrls = new ArrayList<String>();
    final ArrayList<String> urls = new ArrayList<String>();
    /**
     * Must be set before requestUploadSign; it is called without a null check.
     */
    UploadCallback callback;
    int length = 0;
    int sent = 0;
    int uploadedCount = 0;

    public UploadTask(String bucket, String user) {
        this.bucket = bucket;
        this.user = user;
    }

    public void addFile(byte[] data, String ext) {
        files.add(data);
        exts.add(ext);
        // Total bytes of all files, e.g. files of 100 and 200 bytes give 300.
        length += data.length;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the bucket, the user and the files' extensions joined by commas; UploadSignCallback
     * starts the uploads with the answer.
     */
    public void requestUploadSign() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bucket", bucket);
        params.put("user", user);
        // Extensions in the order the files were added, e.g. "jpg" and "png" give "jpg,png".
        params.put("exts", TextUtils.join(",", exts));
        ApiClient.post("/Upload/sign", params, new UploadSignCallback(this));
    }

    /**
     * PUTs the next file not yet uploaded; once all are up, hands the URLs to the callback.
     */
    void uploadNext() {
        // uploadedCount is also the index of the next file; only FileUploadListener.onResponse
        // continues the chain, so files go one at a time.
        if (uploadedCount < files.size()) {
            FileUploadListener listener = new FileUploadListener(this, uploadedCount);
            AppController.getInstance().addToRequestQueue(
                    new FileUploadRequest(uploadUrls.get(uploadedCount), listener, listener, files.get(uploadedCount)));
        } else {
            // With no files, success follows right after the sign answer.
            callback.onSuccess(urls);
        }
    }
}
