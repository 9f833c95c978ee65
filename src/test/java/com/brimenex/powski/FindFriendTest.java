/*
 * Runs the find-friend flow against the test's API server as alice, with bob and betty registered.
 * It checks the full user list and a row click that carries bob's id, then searches "bet" through
 * the search input screen. The single result must open HomeActivity for betty.
 */
package com.brimenex.powski;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brimenex.powski.activity.HomeActivity;
import com.brimenex.powski.activity.WrapperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Finding friends: profile -> FindFriendFragment -> search -> results -> a user's profile. */
public class FindFriendTest extends AppTestCase {

    /**
     * Reads the intent the previous activity started, checks that it targets WrapperActivity, and
     * builds and sets up that activity, so the next screen is live.
     */
    static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WrapperActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WrapperActivity.class, next).setup().get();
    }

    /**
     * Binds a new row for the position with no recycled view, so it shows the adapter's current
     * data.
     */
    static View row(Activity a, int position) {
        ListView list = (ListView) a.findViewById(R.id.list_view);
        return list.getAdapter().getView(position, null, list);
    }

    static String nickname(View row) {
        return ((TextView) row.findViewById(R.id.nicknameTextView)).getText().toString();
    }

    @Test
    public void searchFindsAUserAndOpensTheirProfile() throws Exception {
        loginAs("alice");
        String bobId = server.register("bob@example.com", "secret1", "bob").getString("id");
        String betty = server.register("betty@example.com", "secret1", "betty").getString("id");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.findfriendscell).performClick();
        Activity all = open(home);
        ListView allList = (ListView) all.findViewById(R.id.list_view);
        waitFor(() -> allList.getAdapter().getCount() == 4); // the search header and three users
        // Position 0 is the search header; this relies on the server placing bob second among the
        // three users.
        View bob = row(all, 2);
        assertEquals("bob", nickname(bob));
        bob.performClick();
        // Only the userId extra is checked here; the target class is checked later, for betty.
        assertEquals(bobId, shadowOf(all).getNextStartedActivity().getStringExtra("userId"));

        all.findViewById(R.id.search_edit_text).performClick();
        Activity input = open(all);
        EditText text = (EditText) input.findViewById(R.id.top_bar_search_text);
        assertEquals(input.getString(R.string.find_friend_hint), text.getHint().toString());
        text.setText("bet");
        // The prompt line follows the typed text straight away, with no submit.
        assertEquals("查找：bet", ((TextView) input.findViewById(R.id.search_text_view)).getText().toString());
        input.findViewById(R.id.findfriendscell).performClick();

        Activity results = open(input);
        ListAdapter found = ((ListView) results.findViewById(R.id.list_view)).getAdapter();
        // Only betty's nickname contains "bet", so one row is expected, and it sits at position 0
        // because the results list has no header.
        waitFor(() -> found.getCount() == 1);
        View betty0 = row(results, 0);
        assertEquals("betty", nickname(betty0));
        betty0.performClick();
        Intent profile = shadowOf(results).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(betty, profile.getStringExtra("userId"));
    }
}
