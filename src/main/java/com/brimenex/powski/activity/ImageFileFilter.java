package com.brimenex.powski.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts image files by their extension (jpg, jpeg, png), ignoring case.
 */
class ImageFileFilter implements FilenameFilter {
    final PhotoScanRunnable runnable;

    ImageFileFilter(PhotoScanRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // Lowercased first, so ".JPG" and ".Png" match too; only the final extension counts.
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
