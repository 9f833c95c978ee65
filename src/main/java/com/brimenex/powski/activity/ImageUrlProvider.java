/*
 * Supplies image URLs to an image viewer from a JSON array of objects. Each URL is a fixed API
 * base address followed by the object's "path" value, and the count is the array length.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.view.ImageProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file ImageUrlProvider.java
 */
class ImageUrlProvider implements ImageProvider {
    final JSONArray array;
    final MountainDetailActivity activity;
    ImageUrlProvider(MountainDetailActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }
    @Override
    public int getImageCount() {
        return this.array.length();
    }
    @Override
    public String getImageUrl(int index) {
        String url = "";
        try {
            JSONObject json = this.array.getJSONObject(index);
            url = "http://api.snowtrack.example/" + json.getString("path");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        return url;
    }
}
