/*
 * Once the map container is laid out, sets its height to 55% of its width and places five
 * continent buttons at fixed fractions of that width and the new height. The listener removes
 * itself on the first callback, so the layout pass caused by the resize does not run it again and
 * add the buttons twice. It creates the fragment's continentButtons array when absent, fills it in
 * a fixed order and selects index 0; ContinentClickListener works on this same array.
 */
package com.brimenex.powski.fragment;

import android.view.ViewGroup;
import android.widget.Button;

import com.brimenex.powski.R;

class ContinentLayoutListener implements
        android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final MountainListFragment fragment;

    ContinentLayoutListener(MountainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup mapContainer = (ViewGroup) fragment.getActivity().findViewById(
                R.id.worldmapContainer);

        android.view.ViewGroup.LayoutParams layoutParams = mapContainer
                .getLayoutParams();
        // Example: a container 1000 px wide becomes 550 px tall.
        layoutParams.height = (int) (mapContainer.getWidth() * 0.55);
        mapContainer.setLayoutParams(layoutParams);

        // Below Jelly Bean only the older removeGlobalOnLayoutListener name is available, so it is
        // used there.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mapContainer.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        } else {
            try {
                mapContainer.getViewTreeObserver().removeOnGlobalLayoutListener(
                        this);
            } catch (java.lang.NoSuchMethodError e) {
                // the method can be missing on some devices
            }
        }

        // An existing array is reused, so a later pass overwrites the same five slots.
        if (fragment.continentButtons == null) {
            fragment.continentButtons = new Button[5];

        }

        // Positions use the computed layoutParams.height rather than getHeight(), which still
        // holds the old height during this callback. In the 1000 by 550 example, Asia sits at
        // (700, 165).
        fragment.continentButtons[0] = fragment.addContinentButton(
                R.string.continant_asia, (float) (mapContainer.getWidth() * 0.7),
                (float) (layoutParams.height * 0.3));
        fragment.continentButtons[1] = fragment.addContinentButton(
                R.string.continant_europe,
                (float) (mapContainer.getWidth() * 0.5),
                (float) (layoutParams.height * 0.2));
        fragment.continentButtons[2] = fragment.addContinentButton(
                R.string.continant_oceania,
                (float) (mapContainer.getWidth() * 0.8),
                (float) (layoutParams.height * 0.6));
        fragment.continentButtons[3] = fragment.addContinentButton(
                R.string.continant_south_america,
                (float) (mapContainer.getWidth() * 0.27),
                (float) (layoutParams.height * 0.5));
        fragment.continentButtons[4] = fragment.addContinentButton(
                R.string.continant_north_america,
                (float) (mapContainer.getWidth() * 0.18),
                (float) (layoutParams.height * 0.2));

        // Index 0, Asia, starts out selected.
        fragment.continentButtons[0].setSelected(true);

    }
}
