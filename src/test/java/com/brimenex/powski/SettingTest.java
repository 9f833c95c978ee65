/*
 * Checks the map type row in SettingActivity. A long click on the row opens a dialog; item 0 sets
 * standard and item 1 sets satellite, as the asserted texts show. The choice persists into a new
 * instance even when logged out. Logged in, the logout button ends the session and finishes the
 * activity; logged out, that button is hidden.
 */
package com.brimenex.powski;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimenex.powski.activity.HomeActivity;
import com.brimenex.powski.activity.SettingActivity;
import com.brimenex.powski.common.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: map type chosen from the context menu and shown; logout. */
public class SettingTest extends AppTestCase {

    static String mapType(SettingActivity a) {
        return ((TextView) a.findViewById(R.id.mapTypeTextView)).getText().toString();
    }

    @Test
    public void mapTypeIsChosenAndUserLogsOut() throws Exception {
        loginAs("alice");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.settingRow).performClick();
        // The setting row starts SettingActivity, which is then built from that started intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertEquals(setting.getString(R.string.setting_maptype_standard), mapType(setting));

        // The map type list opens on a long click, not on a plain click.
        setting.findViewById(R.id.mapTypeRow).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(setting.getString(R.string.setting_maptype_satellite), mapType(setting));

        setting.findViewById(R.id.logoutBtn).performClick();
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Logging out both ends the session and closes the settings screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void loggedOutSettingsKeepTheChosenMapType() {
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, first.findViewById(R.id.logoutBtn).getVisibility());
        first.findViewById(R.id.mapTypeRow).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        // A second, newly built instance still shows satellite, so the choice is kept outside the
        // activity.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(again.getString(R.string.setting_maptype_satellite), mapType(again));
        again.findViewById(R.id.mapTypeRow).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(again.getString(R.string.setting_maptype_standard), mapType(again));
    }
}
