package com.brimenex.powski.view;

import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.c.a.x;

/**
 * Puts the loaded bitmap into the view, cropped to the slider's measured size.
 */
class ImageLoadCallback implements com.c.a.a.n.d {

    final ImageView imageView;
    final SliderAdapter adapter;

    ImageLoadCallback(SliderAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void a(com.c.a.a.n.c response, boolean isImmediate) {
        imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(
                        response.b(),
                        adapter.slider.getMeasuredWidth(),
                        adapter.slider.getMeasuredHeight())
        );
    }

    @Override
    public void a(x error) {

    }
}
