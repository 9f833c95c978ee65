/*
 * Shows the fragment's swipe-refresh spinner and then calls onRefresh() itself, because setting
 * the spinner from code does not fire the refresh listener.
 */
package com.brimenex.powski.fragment;

class RefreshRunnable implements Runnable {
    final BaseListFragment fragment;

    RefreshRunnable(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
