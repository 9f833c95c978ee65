/*
 * Volley image callback for one slider page that puts the loaded bitmap into the page's image
 * view, cropped to the slider's measured size.
 */
package com.brimenex.powski.view;

import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;

class ImageLoadCallback implements com.android.volley.toolbox.ImageLoader.ImageListener {

    final ImageView imageView;
    final SliderAdapter adapter;

    ImageLoadCallback(SliderAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response, boolean isImmediate) {
        // extractThumbnail scales and center-crops to the target size, so the image fills the page
        // without distortion.
        imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(
                        response.getBitmap(),
                        adapter.slider.getMeasuredWidth(),
                        adapter.slider.getMeasuredHeight())
        );
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
