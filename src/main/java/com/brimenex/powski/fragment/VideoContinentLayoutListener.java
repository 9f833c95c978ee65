/*
 * After layout, sets the world map container's height to 55% of its width, then adds five labelled
 * markers to the video fragment at the same fractional positions the continent buttons use. The
 * listener removes itself before adding them, so the layout pass caused by the resize does not add
 * the markers again.
 */
package com.brimenex.powski.fragment;

import android.view.ViewGroup;

import com.brimenex.powski.R;

class VideoContinentLayoutListener implements
        android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final VideoFragment fragment;

    VideoContinentLayoutListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup mapContainer = (ViewGroup) fragment.getActivity()
                .findViewById(R.id.worldmapContainer);

        android.view.ViewGroup.LayoutParams layoutParams = mapContainer.getLayoutParams();
        layoutParams.height = (int) (mapContainer.getWidth() * 0.55);
        mapContainer.setLayoutParams(layoutParams);

        // Calls removeOnGlobalLayoutListener directly, a method available from Jelly Bean on.
        mapContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Positions use the new height; for example, a map 1000 px wide puts this first marker at
        // (700, 165).
        fragment.addMarker("亚洲", (float) (mapContainer.getWidth() * 0.7),
                (float) (layoutParams.height * 0.3));
        fragment.addMarker("欧洲", (float) (mapContainer.getWidth() * 0.5),
                (float) (layoutParams.height * 0.2));
        fragment.addMarker("澳洲", (float) (mapContainer.getWidth() * 0.8),
                (float) (layoutParams.height * 0.6));
        fragment.addMarker("南美", (float) (mapContainer.getWidth() * 0.27),
                (float) (layoutParams.height * 0.5));
        fragment.addMarker("北美", (float) (mapContainer.getWidth() * 0.18),
                (float) (layoutParams.height * 0.2));
    }
}
