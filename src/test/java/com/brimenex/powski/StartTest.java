/*
 * Starts MainActivity while logged out and checks the launcher screen in one pass. It checks for
 * six tabs, a mountain list filled from the server, a started PollService and a receiver for the
 * login action. It also checks that the user tab badge follows a badge count sent as PollService's
 * message broadcast.
 */
package com.brimenex.powski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brimenex.powski.activity.MainActivity;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.service.PollService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen. */
public class StartTest extends AppTestCase {

    @Test
    public void startShowsTabsMountainsAndWiresBadgeLoginAndPolling() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals(6, tabHost.getTabWidget().getTabCount());

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The list is filled from the server asynchronously, so the test waits for more than two
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        boolean listed = false;
        // Each row is matched through its item's string form; any row containing the name is
        // enough.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed |= String.valueOf(list.getAdapter().getItem(i)).contains("雾凇谷滑雪场");
        }
        assertTrue("mountains listed", listed);

        // The next service started on the application must be PollService.
        assertEquals(PollService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // At least one receiver must be registered for the login action.
        assertFalse("login receiver", shadowOf(app).getReceiversForIntent(new Intent(UserSession.ACTION_LOGIN)).isEmpty());

        View badge = activity.findViewById(R.id.tab_user_badge);
        assertEquals(View.GONE, badge.getVisibility());
        // Sends a badge count of 3 through the local broadcast manager, then idles the main looper
        // so the receiver runs before the asserts.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PollService.ACTION_MESSAGE).putExtra("badge", 3));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tab_user_badge_text)).getText().toString());
    }
}
