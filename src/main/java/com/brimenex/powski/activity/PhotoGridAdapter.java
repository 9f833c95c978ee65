/*
 * Grid adapter over image file paths that binds each cell to a square thumbnail and a checkbox.
 * The chosen paths live in the selected list, which PhotoCheckClickListener edits and
 * OkButtonListener returns. Thumbnails are shown through Universal Image Loader. The adapter also
 * holds a byte-budgeted bitmap cache sized from the heap and a static helper that picks
 * power-of-two decode sample sizes.
 */
package com.brimenex.powski.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brimenex.powski.R;
import com.brimenex.powski.common.BaseListAdapter;
import com.brimenex.powski.view.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

class PhotoGridAdapter extends BaseListAdapter<String> {
    /**
     * Width and height in pixels given to every thumbnail; it stays 0 unless assigned.
     */
    int thumbSize = 0;
    private String folder;
    /**
     * Paths of the checked photos, in the order they were picked; a path appears at most once.
     */
    public ArrayList<String> selected;

    /**
     * Path-keyed bitmap cache built in the constructor with a byte budget.
     */
    LruCache<String, Bitmap> imageCache;

    public PhotoGridAdapter(Context context, List<String> items, int layoutResId, String folder) {
        super(context, items, layoutResId);
        this.selected = new ArrayList<String>();
        this.folder = folder;

        // One eighth of the maximum heap in bytes, matching BitmapLruCache's byte-based sizeOf;
        // e.g. a 256 MB heap gives a 32 MB budget.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        this.imageCache = new BitmapLruCache(this, cacheSize);
    }

    private void loadImage(ImageView view, String path) {
        ImageLoader.getInstance().displayImage("file://" + path, view);
    }

    /**
     * Doubles the factor while both halved dimensions divided by it stay above the request; e.g.
     * 4000x3000 for 500x500: halves 2000 and 1500 pass at 1 and 2, but 1500 / 4 = 375 fails, so 4
     * is returned. An image already within the request gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (((halfHeight / inSampleSize) > reqHeight) && ((halfWidth / inSampleSize) > reqWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public void bindView(ItemViewHolder holder, String item) {
        final CheckBox checkbox  = (CheckBox)holder.getView(R.id.checkBox);
        final ImageView image = (ImageView)holder.getView(R.id.image);
        // The placeholder is set first, so the cell shows it until the loader supplies the real
        // picture.
        image.setImageResource(R.drawable.no_photo);

        // The box is set from the selected list on each bind, so its checked state follows the
        // path and not the view.
        checkbox.setChecked(selected.contains(item));

        // Both sides take thumbSize, so every cell is square.
        image.getLayoutParams().width = thumbSize;
        image.getLayoutParams().height = thumbSize;

        loadImage(image, item);

        // One listener serves both the picture and the box, so tapping either one toggles the same
        // path.
        PhotoCheckClickListener photoListener = new PhotoCheckClickListener(this, checkbox, item);

        image.setOnClickListener(photoListener);
        checkbox.setOnClickListener(photoListener);
    }
}
