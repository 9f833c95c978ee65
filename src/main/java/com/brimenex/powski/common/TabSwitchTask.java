package com.brimenex.powski.common;

/**
 * Runnable that selects the tab at index 2 of its CustomFragmentTabHost when run.
 */
class TabSwitchTask implements Runnable {
    final CustomFragmentTabHost tabHost;

    TabSwitchTask(CustomFragmentTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void run() {
        tabHost.setCurrentTab(2);
    }
}
