/*
 * Exercises HomeActivity in two roles: the own profile in the me tab, and another user's profile
 * opened with a userId extra. call sends raw HTTP requests to the test server under a given token
 * header, so other accounts can make friend requests as a separate client would; askFriend posts
 * one such request. Each test waits for text that depends on server answers, then asserts which
 * rows and buttons show. Together they cover how login, logout and friendship state change the
 * screen.
 */
package com.brimenex.powski;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimenex.powski.activity.HomeActivity;
import com.brimenex.powski.activity.LoginActivity;
import com.brimenex.powski.activity.MainActivity;
import com.brimenex.powski.common.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Profile: the me tab's own profile or login prompt; another user's friendship state. */
public class ProfileTest extends AppTestCase {

    /** Calls the stand-in server as another client would; returns the answer. */
    JSONObject call(String method, String path, String token, String body) throws Exception {
        // The request URL is the server's base URL with the path appended.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", token);
        // Output is opened only when there is a body, so GET calls send nothing.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // Reads the whole answer as UTF-8 and parses it as one JSON object; an error status makes
        // getInputStream throw, which fails the test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    void askFriend(String token, String userId) throws Exception {
        // The token decides who asks and the body names who is asked, so askFriend(otherToken, me)
        // is a request to the logged-in user.
        call("POST", "/User/me/friends/", token, "{\"userId\":\"" + userId + "\"}");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static HomeActivity profileOf(String userId) {
        // The userId extra makes HomeActivity show that user's profile instead of the own one.
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("userId", userId)).setup().get();
    }

    @Test
    public void meTabShowsOwnProfile() throws Exception {
        String me = loginAs("alice");
        // A second account asks the logged-in user to be friends, which leaves the one pending
        // request counted below.
        askFriend(server.register("bob@example.com", "secret1", "bob").getString("token"), me);

        MainActivity main = WebPagesTest.tab(5);
        waitFor(() -> "alice".equals(text(main, R.id.nicknameTextView)));
        // The single pending request shows both as the profile's request count and as the home
        // notification badge.
        assertEquals("1", text(main, R.id.requestCountText));
        assertEquals(View.VISIBLE, main.findViewById(R.id.requestCountText).getVisibility());
        assertEquals("1", text(main, R.id.home_notification_badge_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.settingRow).getVisibility());
        // The add-friend cell stays hidden on the own profile.
        assertEquals(View.GONE, main.findViewById(R.id.addfriendCell).getVisibility());
    }

    @Test
    public void profileFollowsLoginAndLogout() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(home.getString(R.string.me_not_login), text(home, R.id.nicknameTextView));
        for (int view : new int[]{R.id.nicknameTextView, R.id.cover_imageView, R.id.avatarView}) { // the cover and avatar are checked logged out here too
            home.findViewById(view).performClick();
            assertEquals(LoginActivity.class.getName(), WebPagesTest.started(home));
        }
        loginAs("carol");
        waitFor(() -> "carol".equals(text(home, R.id.nicknameTextView)));

        // The logout is applied through the main looper, so the looper is idled before the
        // nickname is read again.
        UserSession.getInstance().logout();
        shadowOf(home.getMainLooper()).idle();
        assertEquals(home.getString(R.string.me_not_login), text(home, R.id.nicknameTextView));
        home.findViewById(R.id.nicknameTextView).performClick();
        assertEquals(LoginActivity.class.getName(), WebPagesTest.started(home));
    }

    @Test
    public void otherUserCanBeAskedAsFriend() throws Exception {
        loginAs("alice");
        String bob = server.register("bob@example.com", "secret1", "bob").getString("id");

        HomeActivity home = profileOf(bob);
        // The nickname and the add cell both depend on server answers, so the test waits for both
        // together.
        waitFor(() -> "bob".equals(text(home, R.id.nicknameTextView))
                && home.findViewById(R.id.addfriendCell).getVisibility() == View.VISIBLE);
        View add = home.findViewById(R.id.addfriendbutton);
        assertTrue(add.isEnabled());
        // The settings and find-friends rows are hidden on another user's profile.
        assertEquals(View.GONE, home.findViewById(R.id.settingRow).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.findfriendscell).getVisibility());

        add.performClick();
        // The request is sent asynchronously, and the button is disabled once it completes.
        waitFor(() -> !add.isEnabled());
        assertEquals(home.getString(R.string.me_add_friend_pending), text(home, R.id.addfriendbutton));
        // An unauthenticated GET of that user confirms that the server recorded exactly one
        // request.
        assertEquals(1, call("GET", "/User/" + bob, null, null).getInt("requestCount"));
    }

    @Test
    public void friendshipStateDecidesTheAddButton() throws Exception {
        String me = loginAs("alice");
        String myToken = UserSession.getInstance().getToken();
        String bob = server.register("bob@example.com", "secret1", "bob").getString("id");
        JSONObject dan = server.register("dan@example.com", "secret1", "dan");
        askFriend(myToken, bob); // pending
        // The third account asks first, so the logged-in user's request back to it makes the two
        // of them friends.
        askFriend(dan.getString("token"), me);
        askFriend(myToken, dan.getString("id")); // friends

        HomeActivity pending = profileOf(bob);
        waitFor(() -> pending.findViewById(R.id.addfriendCell).getVisibility() == View.VISIBLE);
        assertEquals(pending.getString(R.string.me_add_friend_pending), text(pending, R.id.addfriendbutton));
        assertFalse(pending.findViewById(R.id.addfriendbutton).isEnabled());

        HomeActivity friends = profileOf(dan.getString("id"));
        waitFor(() -> "dan".equals(text(friends, R.id.nicknameTextView)));
        // Friends get no add cell at all, and the friend count shows the one friendship.
        assertEquals(View.GONE, friends.findViewById(R.id.addfriendCell).getVisibility());
        assertEquals("1", text(friends, R.id.friendsCountTextView));
    }
}
