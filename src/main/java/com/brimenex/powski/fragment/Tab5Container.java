/*
 * Container for one tab: it inflates the shared container layout and, on the first
 * onActivityCreated, places a MountainListFragment in it through the base class's replaceFragment,
 * passing false.
 */
package com.brimenex.powski.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.R;

public class Tab5Container extends BaseContainerFragment {
    /**
     * This is an instance field, so it stays true when the same fragment's view is recreated, and
     * the list is not added again.
     */
    private boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!initialized) {
            initialized = true;
            addMountainListFragment();
        }
    }

    private void addMountainListFragment() {
        replaceFragment(new MountainListFragment(), false);
    }
}
