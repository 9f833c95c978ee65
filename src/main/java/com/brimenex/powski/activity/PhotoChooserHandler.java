/*
 * Handler that answers any message, whatever its code, by telling the chooser activity to load its
 * directory's photos, running that on the looper of the thread that built the handler.
 */
package com.brimenex.powski.activity;

import android.os.Handler;
import android.os.Message;

class PhotoChooserHandler extends Handler {
    final PhotoChooserActivity activity;

    PhotoChooserHandler(PhotoChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadDirectoryPhotos();
    }
}
