/*
 * Callback contract through which a picker hands back the chosen images as a list of bitmaps.
 */
package com.brimenex.powski.activity;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface ImagePickListener {
    void onImagesPicked(ArrayList<Bitmap> bitmaps);
}
