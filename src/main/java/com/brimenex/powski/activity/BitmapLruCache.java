/*
 * A least-recently-used bitmap cache keyed by path whose size is counted in bytes, each entry
 * weighing its row bytes times its height, so maxSize is a byte budget.
 */
package com.brimenex.powski.activity;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final PhotoGridAdapter adapter;

    BitmapLruCache(PhotoGridAdapter adapter, int maxSize) {
        super(maxSize);
        this.adapter = adapter;
    }

    @Override
    protected int sizeOf(String path, Bitmap bitmap) {
        return bitmapSize(path, bitmap);
    }

    protected int bitmapSize(String path, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
