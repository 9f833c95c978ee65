/*
 * Image view that shows a picture from a URL through Universal Image Loader, with memory and disk
 * caching. It can also show a placeholder bitmap cropped to the view's size. Setting the URL
 * starts the load at once, and reload sets forceReload and loads again.
 */
package com.brimenex.powski.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WebImageView extends ImageView {

    /**
     * Created only by the attribute-set constructor.
     */
    Paint paint;
    /**
     * Explicit target size; zero means unset, and both values must be positive to take effect.
     */
    int imageWidth;
    int imageHeight;

    public String url;
    public boolean forceReload = false;

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();

        if (isInEditMode()) {
            return;
        }
    }

    public void setURL(String url) {
        // Loading starts at once with the new URL.
        this.url = url;

        loadImage();
    }

    public void setImageHeight(int height) {
        imageHeight = height;
    }

    public void setImageWidth(int width) {
        imageWidth = width;
    }

    /**
     * Size priority is the explicit size, then the measured view size, then the layout params.
     * Layout params can be MATCH_PARENT or WRAP_CONTENT, which are negative values; without any
     * positive size the bitmap is shown as it is.
     */
    private Bitmap scaleThumbnail(Bitmap bitMap) {
        if (imageHeight > 0 && imageWidth > 0) {
            // extractThumbnail scales and center-crops, so a 400 by 200 bitmap cropped to 100 by
            // 100 keeps its middle square.
            return ThumbnailUtils.extractThumbnail(bitMap, imageWidth, imageHeight);
        } else if (getWidth() > 0 && getHeight() > 0) {
            return ThumbnailUtils.extractThumbnail(bitMap, getWidth(), getHeight());
        } else if (getLayoutParams() != null && getLayoutParams().width > 0 && getLayoutParams().height > 0) {
            return ThumbnailUtils.extractThumbnail(bitMap, getLayoutParams().width, getLayoutParams().height);
        } else {
            // The bitmap is returned unchanged.
            return bitMap;
        }
    }

    public void setPlaceholder(Bitmap placeholder) {
        // Scaled by the size priority in scaleThumbnail; before layout it falls back to the
        // explicit size or to the layout params.
        setImageBitmap(scaleThumbnail(placeholder));
    }

    public void loadImage() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
        // Uses the shared singleton loader, which must already be initialized.
        ImageLoader.getInstance().displayImage(url, this, options);
    }

    public void reload() {
        // Sets the public flag, then repeats the same load that setURL starts.
        this.forceReload = true;
        loadImage();
    }
}
