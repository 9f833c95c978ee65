package com.brimenex.powski.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.R;

/**
 * Tab container whose first child is a VideoFragment, the continent video map.
 */
public class Tab1Container extends BaseContainerFragment {
    /**
     * Kept per instance, so returning to the tab does not replace whatever screen the tab is
     * showing with a new video map.
     */
    private boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Per-instance guard: the video map is added only on the first onActivityCreated.
        if (!initialized) {
            initialized = true;
            addVideoFragment();
        }
    }

    private void addVideoFragment() {
        // Not on the back stack, so back from the map cannot leave the container empty.
        replaceFragment(new VideoFragment(), false);
    }
}
