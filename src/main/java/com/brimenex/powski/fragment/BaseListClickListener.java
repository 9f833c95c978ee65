/*
 * Each click asks whichever adapter the fragment returns at that moment for its next page; the
 * listener holds only the fragment.
 */
package com.brimenex.powski.fragment;

import android.view.View;

/**
 * The list footer: loads the next page.
 */
class BaseListClickListener implements View.OnClickListener {

    final BaseListFragment fragment;

    BaseListClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getAdapter().loadNextPage();
    }
}
