package com.brimenex.powski.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * Scans MediaStore for JPEG and PNG images and builds one DirItem per parent folder. It also
 * remembers the folder holding the most images.
 */
class PhotoScanRunnable implements Runnable {
    final PhotoChooserActivity activity;

    PhotoScanRunnable(PhotoChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
        // Rows are sorted by modification date in the default ascending order.
        Cursor cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, sortOrder);

        Log.e("TAG", cursor.getCount() + "");
        String firstImage = null;

        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                Log.e("GET IMAGE PATH", path);
                if (firstImage == null)
                    firstImage = path;

                File parentFile = new File(path).getParentFile();
                if (null == parentFile) {
                    continue;
                }

                String dirPath = parentFile.getAbsolutePath();
                // scannedDirPaths deduplicates folders, so a folder holding many images yields one
                // DirItem.
                if (activity.scannedDirPaths.contains(dirPath)) {
                    continue;
                } else {
                    activity.scannedDirPaths.add(dirPath);
                }
                DirItem dir = new DirItem();
                dir.setFilePath(dirPath);
                dir.setImagePath(path);

                // The count comes from listing the folder through ImageFileFilter, not from cursor
                // rows. totalImageCount accumulates the total across folders.
                // A folder that can't be listed (deleted or unreadable) is left out.
                String[] pictures = parentFile.list(new ImageFileFilter(this));
                if (pictures == null) {
                    continue;
                }
                int picSize = pictures.length;
                activity.totalImageCount += picSize;

                dir.setImageCount(picSize);

                activity.directories.add(dir);

                // maxImageCount tracks the largest count so far; on a tie, the earlier folder wins.
                if (picSize > activity.maxImageCount) {
                    activity.maxImageCount = picSize;
                    activity.currentDir = parentFile;
                }
            }
        } finally {
            cursor.close();
        }

        // Dropped after the scan because it only deduplicates within one pass.
        activity.scannedDirPaths = null;

        // 通知Handler扫描图片完成
        activity.handler.sendEmptyMessage(0x0110);
    }
}
