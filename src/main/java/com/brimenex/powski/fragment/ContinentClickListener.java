/*
 * Makes the clicked continent button the only selected one and asks the list adapter to reload.
 */
package com.brimenex.powski.fragment;

import android.view.View;

class ContinentClickListener implements View.OnClickListener {
    final MountainListFragment fragment;

    ContinentClickListener(MountainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clearing every button first leaves at most one selected afterwards.
        for (int i = 0; i < fragment.continentButtons.length; i++) {
            fragment.continentButtons[i].setSelected(false);
        }
        for (int i = 0; i < fragment.continentButtons.length; i++) {
            if (fragment.continentButtons[i] == v) {
                fragment.continentButtons[i].setSelected(true);
                // Runs only when v is one of the buttons, so a click from any other view clears
                // the selection without reloading.
                fragment.getAdapter().refreshData(null);
            }
        }
    }
}
