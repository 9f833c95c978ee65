/*
 * Drives the login and registration screens under Robolectric against the test server from
 * AppTestCase, and checks both the on-screen feedback and the resulting UserSession state. Each
 * test builds activities with Robolectric.buildActivity, fills fields with type, clicks buttons,
 * and follows each screen to the next through the shadow's next started intent. Results are
 * checked on the server with me, which asks for the profile behind the session token, and with
 * broadcasts, which counts the login and logout intents the application sent. Every
 * RegisterActivity is created through open, so the @After hook can cancel any countdown timer it
 * started.
 */
package com.brimenex.powski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.brimenex.powski.common.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Logging in, registering by e-mail and registering by phone. */
public class AccountTest extends AppTestCase {

    /** The signed-in user's profile as the server tells it to the holder of the token. */
    private JSONObject me(String token) throws Exception {
        // Reads the profile with a plain HttpURLConnection rather than the app's own client, so
        // this check does not depend on the code under test. The token travels in a header named
        // token, the same header ApiClientTest expects the app to send.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/User/me").openConnection();
        c.setRequestProperty("token", token);
        // getInputStream throws for an error status, so an invalid token makes the calling test
        // fail here instead of returning an empty profile.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Sets a field's text directly. The cast requires the id to name a TextView or a subclass such
     * as EditText.
     */
    private static void type(BaseActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginFromGuardedActionStoresSessionAndCloses() throws Exception {
        // The account is created on the server before the login screen opens, so only the
        // credentials typed below decide the outcome.
        String id = server.register("ann@example.com", "secret1", "ann").getString("id");
        // Opens the detail screen the way a list row does, with mountain id 1. The wait for a
        // non-empty name makes the review button act on a loaded screen.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MountainDetailActivity.class).putExtra("mountainId", "1");
        MountainDetailActivity mountain = Robolectric.buildActivity(MountainDetailActivity.class, detail).setup().get();
        waitFor(() -> ((TextView) mountain.findViewById(R.id.mountainNameTextView)).getText().length() > 0);
        // Tapping review while logged out is the guarded action: the next started activity must be
        // the login screen, not the review form.
        mountain.findViewById(R.id.reviewBtn).performClick();
        Intent next = shadowOf(mountain).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The two required-field checks run before any request is sent. The empty account is
        // checked first and then the empty password, and each has its own toast.
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals(login.getString(R.string.login_account_required), ShadowToast.getTextOfLatestToast());
        type(login, R.id.accountEditText, "ann@example.com");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals(login.getString(R.string.login_password_required), ShadowToast.getTextOfLatestToast());

        // A wrong password does reach the server. The toast shows the server's error text, the
        // screen must stay open, and no session is created.
        type(login, R.id.passwordEditText, "wrong");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());

        // With the right password the screen finishes by itself. The session then holds the id
        // returned by register, its token is accepted by the server, the id is persisted under
        // PREF_NAME, and exactly one login broadcast was sent.
        type(login, R.id.passwordEditText, "secret1");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        assertEquals(id, UserSession.getInstance().getUserId());
        assertEquals("ann", me(UserSession.getInstance().getToken()).getString("nickname"));
        assertEquals(id, login.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getString("userId", null));
        assertEquals(1, broadcasts(UserSession.ACTION_LOGIN));
    }

    @Test
    public void registerByEmailCreatesAccountAndLogsIn() throws Exception {
        // RegisterActivity built with no intent shows the phone form. Its e-mail button finishes
        // that form and starts the e-mail form, which is then built from the started intent.
        RegisterActivity phoneForm = open(null);
        phoneForm.findViewById(R.id.sign_up_with_email_btn).performClick();
        assertTrue(phoneForm.isFinishing());
        RegisterActivity activity = open(shadowOf(phoneForm).getNextStartedActivity());
        type(activity, R.id.emailEditText, "bo@example.com");
        type(activity, R.id.nicknameEditText, "波波");
        type(activity, R.id.passwordEditText, "secret1");
        // On success the e-mail form finishes. The session token then resolves to the new profile,
        // whose id matches the stored user id.
        activity.findViewById(R.id.registerSubmitBtn).performClick();
        waitFor(activity::isFinishing);
        JSONObject me = me(UserSession.getInstance().getToken());
        assertEquals("波波", me.getString("nickname"));
        assertEquals(me.getString("id"), UserSession.getInstance().getUserId());
    }

    @Test
    public void registerByPhoneSendsCodeCountsDownAndChecksTheCode() throws Exception {
        // The flow crosses three RegisterActivity screens: phone entry, the code-sent screen and
        // the code form. Each is built from the intent the previous screen started.
        String phone = "13800138000";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerBtn).performClick();
        RegisterActivity first = open(shadowOf(login).getNextStartedActivity());
        type(first, R.id.phoneEditText, phone);
        // Sending a code first asks for confirmation in a dialog that repeats the number. Only the
        // positive button sends the request and moves on.
        first.findViewById(R.id.sendCodeBtn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains(phone));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(first::isFinishing);
        // After confirmation the server must hold a code for this number, and the next screen is
        // selected by the type extra mobile_sms.
        assertNotNull(server.smsCode(phone));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals("mobile_sms", next.getStringExtra("type"));

        RegisterActivity sms = open(next);
        assertTrue(((TextView) sms.findViewById(R.id.sent_text)).getText().toString().contains(phone));
        Button resend = (Button) sms.findViewById(R.id.resendBtn);
        // The resend button shows a countdown label. The regex accepts 60, 59 or 58, so a second
        // or two of delay does not break the match, and the button stays disabled while counting.
        waitFor(() -> resend.getText().toString().matches("(60|59|58)秒后重新发送"));
        assertFalse(resend.isEnabled());
        // Clicking the button leads to the code form, which receives the number in the phoneNumber
        // extra.
        resend.performClick();
        waitFor(sms::isFinishing);
        next = shadowOf(sms).getNextStartedActivity();
        assertEquals(phone, next.getStringExtra("phoneNumber"));

        RegisterActivity form = open(next);
        String code = server.smsCode(phone);
        // The wrong code is picked to differ from the real one. It is 123456 unless the server
        // issued 123456, in which case it is 654321.
        type(form, R.id.codeEditText, code.equals("123456") ? "654321" : "123456");
        type(form, R.id.nicknameEditText, "小雪");
        type(form, R.id.passwordEditText, "secret1");
        form.findViewById(R.id.mobileRegisterSubmitBtn).performClick();
        // A wrong code produces the server's error toast and leaves no token in the session.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserSession.getInstance().getToken());

        // With the real code, the session gets a token for the new nickname. A success dialog
        // appears while the form stays open, and only the dialog's positive button finishes the
        // form.
        type(form, R.id.codeEditText, code);
        form.findViewById(R.id.mobileRegisterSubmitBtn).performClick();
        waitFor(() -> UserSession.getInstance().getToken() != null);
        assertEquals("小雪", me(UserSession.getInstance().getToken()).getString("nickname"));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(form.getString(R.string.register_success), shadowOf(success).getMessage().toString());
        assertFalse(form.isFinishing());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
    }

    /** UserSession: login is broadcast once both halves are set; logout drops the pair, stored and in memory. */
    @Test
    public void sessionBroadcastsTheLoginPairAndLogoutClearsStorage() {
        // Both setters act on the singleton. The login broadcast must not fire after the token
        // alone, only once the user id is also set.
        UserSession session = UserSession.getInstance();
        session.setToken("t1");
        assertEquals(0, broadcasts(UserSession.ACTION_LOGIN));
        session.setUserId("5");
        assertEquals(1, broadcasts(UserSession.ACTION_LOGIN));
        // A new UserSession reads what the singleton persisted, so the logged-in state carries
        // over to a new instance.
        assertTrue(new UserSession().isLoggedIn());

        // logout clears both memory and storage. A new instance created afterwards reads no token
        // and no user id, and exactly one logout broadcast was sent.
        session.logout();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserId());
        assertEquals(1, broadcasts(UserSession.ACTION_LOGOUT));
        UserSession stored = new UserSession();
        assertNull(stored.getToken());
        assertNull(stored.getUserId());
    }

    /**
     * Counts the broadcasts Robolectric recorded for the application during this test that carry
     * the given action.
     */
    private static long broadcasts(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).count();
    }

    /**
     * Holds every RegisterActivity built by open, so stopCountdowns can reach their timers.
     */
    private final List<RegisterActivity> opened = new ArrayList<>();

    private RegisterActivity open(Intent intent) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        opened.add(activity);
        return activity;
    }

    /** The SMS screens' countdown timers run on their own threads: stop them with the test. */
    @After
    public void stopCountdowns() {
        for (RegisterActivity activity : opened) {
            // The timer field can be null, so it is checked before cancelling.
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }
        }
    }
}
