/*
 * Shows the swipe-refresh spinner and reloads the home fragment, and skips both when the fragment
 * has no swipe refresh layout.
 */
package com.brimenex.powski.fragment;

class HomeRefreshRunnable implements Runnable {

    final HomeFragment fragment;

    HomeRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getSwipeRefreshLayout() != null) {
            fragment.getSwipeRefreshLayout().setRefreshing(true);
            fragment.onRefresh();
        }
    }
}
