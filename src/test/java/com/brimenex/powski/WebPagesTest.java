/*
 * Exercises the screens built on WebView. These are the profile rows and tabs that load asset or
 * remote pages, the JavaScript bridge registered as PowSki, the WebViewClient's asset and error
 * handling, and the WebChromeClient's title and fullscreen video. The app calls into a page by
 * loading javascript: URLs, so most checks read the last URL loaded from Robolectric's
 * ShadowWebView. tab and page build the screens, and idle runs whatever the bridge posted to the
 * main looper.
 */
package com.brimenex.powski;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brimenex.powski.activity.HomeActivity;
import com.brimenex.powski.activity.LoginActivity;
import com.brimenex.powski.activity.MainActivity;
import com.brimenex.powski.activity.WebViewActivity;
import com.brimenex.powski.fragment.WebViewFragment;
import com.brimenex.powski.view.VideoEnabledWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** The profile pages, the timeline, the web page bridge and the web app tab. */
public class WebPagesTest extends AppTestCase {

    static WebViewActivity page(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static WebViewActivity page(String url) {
        return page(new Intent().putExtra("url", url));
    }

    /** The class name of the activity a started last. */
    static String started(Activity a) {
        // getNextStartedActivity consumes the intent, so each call reads the next start.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    /** MainActivity with the tab at index chosen (also used by ProfileTest, PublishTest and
     *  GalleryAndVideoTest). */
    public static MainActivity tab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        // Idling lets the chosen tab load its content before the test looks at it.
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void profileRowsOpenTheirPages() throws Exception {
        String me = loginAs("alice");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] rows = {R.id.top_bar_notification_btn, R.id.requestcell, R.id.friendsContainerView, R.id.orderRow};
        String[] urls = {"file:///android_asset/notifications.html", "file:///android_asset/requests.html",
                "file:///android_asset/friends.html?uid=" + me, "http://api.snowapp.example/html/userorders.html"};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // Each row starts WebViewActivity with its url, and the built page loads exactly that
            // url.
            assertEquals(urls[i], web(page(next)).getLastLoadedUrl());
        }
    }

    @Test
    public void timelineTabLoadsAndSendsComments() throws Exception {
        loginAs("alice");
        MainActivity main = tab(1);
        assertEquals("file:///android_asset/timeline.html", web(main).getLastLoadedUrl());
        EditText comment = (EditText) main.findViewById(R.id.comment_edittext);
        // The text holds a double quote and a backslash, which must be escaped inside a JavaScript
        // string.
        comment.setText("说\"好\"\\");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // 说"好"\ arrives as the string literal "说\"好\"\\": each quote becomes \" and the backslash
        // becomes \\.
        assertEquals("javascript:window.onCommentSubmit(\"说\\\"好\\\"\\\\\");", web(main).getLastLoadedUrl());
    }

    @Test
    public void appTabLoadsTheAppPage() {
        assertEquals("file:///android_asset/app.html", web(tab(3)).getLastLoadedUrl());
    }

    @Test
    public void pageCallsReachTheApp() throws Exception {
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "file:///android_asset/notifications.html")).setup();
        WebViewActivity page = screen.get();
        ShadowWebView web = web(page);
        WebViewFragment.JsBridge bridge = (WebViewFragment.JsBridge) web.getJavascriptInterface("PowSki");
        EditText comment = (EditText) page.findViewById(R.id.comment_edittext);
        comment.requestFocus(); // logged out: the comment box opens login instead
        assertEquals(LoginActivity.class.getName(), started(page));
        assertFalse(comment.hasFocus());

        loginAs("alice");
        idle();
        // Logging in is reported to the open page as onUserLogin with an empty string.
        assertEquals("javascript:window.onUserLogin(\"\")", web.getLastLoadedUrl());

        bridge.pay("order=1");
        waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:window.onPayResult"));
        // With no payment account, the page gets onPayResult("false").
        assertEquals("javascript:window.onPayResult(\"false\")", web.getLastLoadedUrl());
        // accountExists is static, so the finally block restores it and the flag cannot leak into
        // other tests.
        PayTask.accountExists = true;
        try {
            bridge.pay("order=2");
            // With an account, the raw result string reaches the page.
            waitFor(() -> web.getLastLoadedUrl().contains("resultStatus={4000}"));
        } finally {
            PayTask.accountExists = false;
        }

        // The arguments are title, text, link and an empty image; setting a share makes the share
        // button visible.
        bridge.setShare("雪场", "粉雪来了", "http://example.com/p/1", "");
        idle();
        View share = page.findViewById(R.id.share_btn);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share opens a chooser whose wrapped send intent carries the text and the link joined
        // by a space.
        assertEquals("粉雪来了 http://example.com/p/1", send.getStringExtra(Intent.EXTRA_TEXT));

        // The items arrive as a JSON array; picking index 1 calls the named callback with 1.
        bridge.showDialog("举报", "[\"广告\",\"其他\"]", "onChoice");
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("javascript:onChoice(1)", web.getLastLoadedUrl());

        bridge.replyComment("c7", "bob");
        idle();
        assertEquals(page.getString(R.string.comment_reply_to) + "bob", comment.getHint().toString());
        // A reply sets the hint to the reply prefix plus the name, and tells the page which
        // comment is being answered.
        assertEquals("javascript:window.onStartComment(\"c7\")", web.getLastLoadedUrl());
        comment.setText("好的");
        bridge.clearComment();
        idle();
        assertEquals("", comment.getText().toString());

        bridge.addObserver("FriendsChanged", "onFriends");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("FriendsChanged"));
        idle();
        // A broadcast with an observed action calls the callback registered for it, with no
        // arguments.
        assertEquals("javascript:window.onFriends()", web.getLastLoadedUrl());

        // The bridge must not throw when called after the screen is destroyed.
        screen.pause().stop().destroy();
        bridge.clearComment(); // the page may still call as its screen goes
        idle();
    }

    @Test
    public void assetAndErrorPagesAreServed() throws Exception {
        WebViewActivity page = page("assets:///notifications.html");
        WebView view = (WebView) page.findViewById(R.id.webView);
        WebViewClient client = web(page).getWebViewClient();

        WebResourceResponse error = client.shouldInterceptRequest(view, "assets:///error.html");
        assertEquals("text/html", error.getMimeType());
        assertTrue(new String(error.getData().readAllBytes(), StandardCharsets.UTF_8).contains("<title>加载失败</title>"));
        assertNull(client.shouldInterceptRequest(view, "assets:///missing.css"));
        // A missing asset and a non-asset URL both return null, so the WebView loads them itself.
        assertNull(client.shouldInterceptRequest(view, "http://example.com/a.html"));

        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://example.com/a.html");
        // A load error switches the view to the asset error page.
        assertEquals("assets:///error.html", web(page).getLastLoadedUrl());
    }

    @Test
    public void chromeClientShowsTitleAndFullscreenVideo() {
        WebViewActivity page = page("file:///android_asset/requests.html");
        ShadowWebView web = web(page);
        WebChromeClient chrome = web.getWebChromeClient();
        chrome.onReceivedTitle((WebView) page.findViewById(R.id.webView), "好友请求");
        View fragment = page.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The page title is shown in the fragment's top bar.
        assertEquals("好友请求", ((TextView) fragment.findViewById(R.id.top_bar_title)).getText().toString());

        View video = new View(page);
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.videoLayout).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.nonVideoLayout).getVisibility());
        // Showing a custom view shows the video layout, hides the page layout and sets the
        // fullscreen window flag.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        ((VideoEnabledWebView.FullscreenBridge) web.getJavascriptInterface("_VideoEnabledWebView")).exitFullscreen();
        idle();
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, page.findViewById(R.id.nonVideoLayout).getVisibility());
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
