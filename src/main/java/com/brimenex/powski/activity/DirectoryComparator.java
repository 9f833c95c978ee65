package com.brimenex.powski.activity;

import java.io.File;
import java.util.Comparator;

/**
 * Orders a folder's files newest first, by modification time.
 */
class DirectoryComparator implements Comparator<File> {
    final PhotoChooserActivity activity;

    DirectoryComparator(PhotoChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File lhs, File rhs) {
        // rhs before lhs reverses the order; Long.compare avoids the overflow a subtraction of
        // longs could give.
        return Long.compare(rhs.lastModified(), lhs.lastModified());
    }
}
