package com.brimenex.powski.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.CustomFragmentTabHost;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.fragment.Tab1Container;
import com.brimenex.powski.fragment.Tab2Container;
import com.brimenex.powski.fragment.Tab3Container;
import com.brimenex.powski.fragment.Tab4Container;
import com.brimenex.powski.fragment.Tab5Container;
import com.brimenex.powski.service.PollService;

import java.util.HashMap;

/**
 * Launcher: six tabs (mountains, timeline, tracker, web app, video, me). The tracker tab at
 * index 2 is never shown; the tab host opens TrackerActivity for it.
 */
public class MainActivity extends BaseActivity {

    CustomFragmentTabHost tabHost;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver badgeReceiver = new BadgeReceiver(this);
    private BroadcastReceiver deviceTokenReceiver = new DeviceTokenReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab("mountains", R.string.tab_item_mountains, Tab5Container.class);
        addTab("timeline", R.string.tab_item_timeline, Tab4Container.class);
        // Tabs take their index from the order added, so the tracker tab must stay third; its
        // fragment is only a placeholder.
        addTab("tracker", R.string.tab_item_tracker, Fragment.class);
        addTab("app", R.string.tab_item_app, Tab2Container.class);
        addTab("video", R.string.tab_item_video, Tab1Container.class);
        addTab("me", R.string.tab_item_me, Tab3Container.class);

        // The badge count comes from PollService through the local broadcast manager; the login
        // broadcast is sent application-wide by UserSession.
        LocalBroadcastManager.getInstance(this).registerReceiver(badgeReceiver, new IntentFilter(PollService.ACTION_MESSAGE));
        registerReceiver(deviceTokenReceiver, new IntentFilter(UserSession.ACTION_LOGIN));
        com.umeng.message.PushAgent.getInstance(this).setMessageHandler(new PushMessageReceiver(this));
        // Starting a service that already runs only delivers another start command to it.
        startService(new Intent(this, PollService.class));

        // A user who logs in later is not covered here; that login broadcast goes to
        // deviceTokenReceiver.
        if (UserSession.getInstance().isLoggedIn()) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("token", com.umeng.message.UmengRegistrar.getRegistrationId(this));
            ApiClient.put("/User/me/deviceToken", data, new NoopJsonCallback(this));
        }
    }

    private void addTab(String tag, int labelResId, Class<?> fragmentClass) {
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(labelResId)), fragmentClass, null);
    }

    // A tab's screens sit on its container's child back stack, which the activity's own back
    // press never pops: hand it to the current tab first.
    @Override
    public void onBackPressed() {
        Fragment tab = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        // popBackStackImmediate returns false when the child stack is empty; the activity then
        // handles back as usual.
        if (tab == null || !tab.getChildFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered where it was registered; unregistering one from the other
        // place throws IllegalArgumentException.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver);
        unregisterReceiver(deviceTokenReceiver);
    }
}
