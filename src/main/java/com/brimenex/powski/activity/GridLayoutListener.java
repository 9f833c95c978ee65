/*
 * After the grid's global layout, sizes the photo columns to a third of the usable width, stores
 * that size on the activity, and then unregisters itself so the work runs only once.
 */
package com.brimenex.powski.activity;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.GridView;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PublishTimelineActivity activity;
    final GridView gridView;

    GridLayoutListener(PublishTimelineActivity activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public void onGlobalLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int photoHorizontalPadding = 5;
        // Takes off 5 dp on each side, with the density cast to int before multiplying (so 2.75
        // counts as 2), and splits the rest three ways; e.g. width 1080 at density 3.0 gives (1080
        // - 30) / 3 = 350.
        activity.photoSize = (gridView.getWidth() - (int) metrics.density * photoHorizontalPadding * 2) / 3;
        gridView.setColumnWidth(activity.photoSize);

        // The removal method differs by API level: the older name below Jelly Bean, the newer one
        // from Jelly Bean on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            try {
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } catch (NoSuchMethodError e) {
                //不是android 4.1的，忽略掉异常
            }
        }
    }
}
