/*
 * Container for one tab: it inflates the shared container layout and, on the first
 * onActivityCreated, places a TimeLineFragment in it through the base class's replaceFragment,
 * passing false.
 */
package com.brimenex.powski.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.R;

public class Tab4Container extends BaseContainerFragment {
    /**
     * This is an instance field, so it stays true when the same fragment's view is recreated, and
     * the timeline is not added again.
     */
    private boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.container_fragment, null);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!initialized) {
            initialized = true;
            addTimeLineFragment();
        }
    }

    private void addTimeLineFragment() {
        replaceFragment(new TimeLineFragment(), false);
    }
}
