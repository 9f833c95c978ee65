package com.brimenex.powski.activity;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Receives a whole batch of bitmaps in one call.
 */
public interface BitmapListCallback {
    void onBitmapsReady(ArrayList<Bitmap> bitmaps);
}
