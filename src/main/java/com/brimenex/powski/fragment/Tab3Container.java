/*
 * Container for one tab: it inflates the shared container layout and, on the first
 * onActivityCreated, places a HomeFragment in it through the base class's replaceFragment, passing
 * false.
 */
package com.brimenex.powski.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.R;

public class Tab3Container extends BaseContainerFragment {
    /**
     * This is an instance field, so it stays true when the same fragment's view is recreated, and
     * the home fragment is not added a second time.
     */
    private boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("Marek", "Tab3");
        View v = inflater.inflate(R.layout.container_fragment, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!initialized) {
            initialized = true;
            addHomeFragment();
        }
    }

    private void addHomeFragment() {
        replaceFragment(new HomeFragment(), false);
    }
}
