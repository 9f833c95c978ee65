package com.brimenex.powski.fragment;

class RefreshRunnable implements Runnable {
    final BaseListFragment f;

    RefreshRunnable(BaseListFragment fragment) {
        f = fragment;
    }

    @Override
    public void run() {
        // Shows the spinner before starting the refresh so the user sees the load.
        f.swipeRefreshLayout.setRefreshing(true);
        f.onRefresh();
    }
}
