package com.brimenex.powski.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.brimenex.powski.activity.LoginActivity;
import com.brimenex.powski.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The badge and the push token. */
public class BadgeAndPushTest extends AppTestCase {

    private final List<PollService> polls = new ArrayList<>();

    /** PollService as MainActivity starts it, through the intent it sent. */
    private void poll(Intent intent) {
        PollService service = Robolectric.buildService(PollService.class, intent).create().startCommand(0, polls.size() + 1).get();
        polls.add(service);
    }

    @After
    public void stopPolling() {
        for (PollService service : polls) {
            service.timer.cancel();
        }
    }

    @Test
    public void loggedInPollShowsAndHidesTheMeTabBadge() throws Exception {
        String annId = loginAs("ann");
        String bobToken = server.register("bob@example.com", "secret1", "bob").getString("token");
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/User/me/friends/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", bobToken);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userId\":\"" + annId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        View badge = activity.findViewById(R.id.tab_user_badge);
        poll(started);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tab_user_badge_text)).getText().toString());

        loginAs("cid");
        poll(started);
        waitFor(() -> badge.getVisibility() == View.GONE);

        // started twice, the service polls on one timer, and that one stops with the service
        Set<Thread> timers = timerThreads();
        Robolectric.buildService(PollService.class, started).create().startCommand(0, 1).startCommand(0, 2).destroy();
        waitFor(() -> timers.containsAll(timerThreads()));
    }

    @Test
    public void loginSendsTheDeviceToken() throws Exception {
        String id = server.register("ann@example.com", "secret1", "ann").getString("id");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.accountEditText)).setText("ann@example.com");
        ((TextView) login.findViewById(R.id.passwordEditText)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> server.deviceTokens().containsKey(id));
        assertEquals(com.umeng.message.UmengRegistrar.getRegistrationId(app), server.deviceTokens().get(id));
    }

    /** A start while already logged in sends the token from MainActivity itself. */
    @Test
    public void startWhileLoggedInSendsTheToken() throws Exception {
        String id = loginAs("ann");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.deviceTokens().containsKey(id));
    }
}
