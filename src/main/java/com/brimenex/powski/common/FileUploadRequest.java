/*
 * Volley PUT request that sends a caller-supplied byte array unchanged as its body, with an empty
 * content type and Volley's default headers. parseNetworkResponse ignores what the server returned
 * and produces the string "Uploaded". deliverResponse then passes that string to the listener.
 */
package com.brimenex.powski.common;

import java.util.Map;

class FileUploadRequest extends com.android.volley.Request {

    private static final String FILE_FIELD_NAME = "file";
    private static final String TEXT_FIELD_NAME = "text";

    protected byte[] data;
    private final com.android.volley.Response.Listener<String> listener;

    private org.apache.http.entity.mime.MultipartEntityBuilder builder = org.apache.http.entity.mime.MultipartEntityBuilder.create();

    public FileUploadRequest(String url, com.android.volley.Response.ErrorListener errorListener, com.android.volley.Response.Listener<String> listener, byte[] data) {
        super(Method.PUT, url, errorListener);
        this.data = data;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        return super.getHeaders();
    }

    @Override
    protected void deliverResponse(Object response) {
        notifyListener((String) response);
    }

    @Override
    public String getBodyContentType() {
        return "";
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {

        return data;
    }

    @Override
    protected com.android.volley.Response<java.lang.String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Neither status nor body is read here. The cache entry is whatever this request already
        // holds.
        return com.android.volley.Response.success("Uploaded", getCacheEntry());
    }

    /**
     * Called from deliverResponse with the string built by parseNetworkResponse.
     */
    protected void notifyListener(String response) {
        listener.onResponse(response);
    }

}
