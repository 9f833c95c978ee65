package com.brimenex.powski.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class ContinentClickListener implements View.OnClickListener {
    final MountainListFragment f;

    ContinentClickListener(MountainListFragment fragment) {
        f = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clears every button, then selects only the one clicked and reloads the list; a view that
        // matches no button leaves all unselected.
        for (int i = 0; i < f.continentButtons.length; i++) {
            f.continentButtons[i].setSelected(false);
        }
        for (int i = 0; i < f.continentButtons.length; i++) {
            if (f.continentButtons[i] == v) {
                f.continentButtons[i].setSelected(true);
                f.getAdapter().refreshData((SwipeRefreshLayout) null);
            }
        }
    }
}
