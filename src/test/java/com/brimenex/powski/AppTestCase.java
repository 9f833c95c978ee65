package com.brimenex.powski;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brimenex.powski.common.AppController;
import com.brimenex.powski.common.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Each test gets a fresh stand-in API server, the app pointed at it, and no logged-in user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        System.setProperty("powski.api.url", server.getUrl());
        // Clears the static UserSession "instance" through reflection, so no token or user id is
        // carried over from the previous test.
        java.lang.reflect.Field session = UserSession.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
    }

    @After
    public void stopServer() {
        // The request queue is stopped before the server, so no request is still on its way to it.
        AppController.getInstance().getRequestQueue().stop();
        server.stop();
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds (the app's
     * answers arrive on it and its delayed tasks are due on that clock).
     */
    protected static void waitFor(BooleanSupplier done) {
        // Ten seconds of real time, not of the looper's clock, which idleFor moves forward 100 ms
        // per step.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives the network threads time to deliver answers between
                // steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever is already queued once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The live threads of java.util.Timer (it names them "Timer-n"). */
    protected static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Counts only the default names, so a Timer that was given its own name is left out.
            if (t.isAlive() && t.getName().startsWith("Timer-")) {
                timers.add(t);
            }
        }
        return timers;
    }

    /** Creates an account on the server and logs the app in as that user; returns the user id. */
    protected String loginAs(String nickname) throws Exception {
        JSONObject account = server.register(nickname + "@example.com", "secret1", nickname);
        UserSession.getInstance().setToken(account.getString("token"));
        UserSession.getInstance().setUserId(account.getString("id"));
        return account.getString("id");
    }
}
