package com.brimenex.powski.fragment;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;

import com.brimenex.powski.R;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.view.VideoEnabledWebView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Shows a web page (the url, or the html text) in a VideoEnabledWebView with a comment box and a
 * share button. Pages call the app through the "PowSki" JavaScript object (JsBridge); the app
 * calls page functions with excuteJS and callJSFunction.
 */
public class WebViewFragment extends BaseFragment {
    private String url;
    private String html;
    boolean htmlTitleEnabled = true;
    VideoEnabledWebView webView;

    /**
     * The comment a reply answers; null while a new comment is written.
     */
    String pendingCommentId = null;

    /**
     * Broadcast action -> page function called when it arrives.
     */
    final HashMap<String, String> observerMap = new HashMap<String, String>();
    /**
     * One share service for the fragment; ShareConfigHandler fills its media.
     */
    final UMSocialService shareHelper = new UMSocialService();
    final LoginBroadcastReceiver loginReceiver = new LoginBroadcastReceiver(this);

    /**
     * Read only on the first onCreateView; setting it later does not reload the page.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * When set, this text is shown instead of loading url, and url only serves as its base.
     */
    public void setHTML(String html) {
        this.html = html;
    }

    public void setHtmlTitleEnable(boolean enable) {
        htmlTitleEnabled = enable;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so the receiver lives for the fragment's whole life; onDestroy
        // unregisters it.
        registerObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // addObserver always unregisters before it registers again, so at most one registration is
        // left for this single unregister.
        getActivity().unregisterReceiver(loginReceiver);
    }

    /**
     * Registers the receiver for login and every observed action; called again after each new
     * observer, so the receiver has one filter and each broadcast reaches it once.
     */
    void registerObservers() {
        // The login action is always in the filter, whatever the page observes.
        IntentFilter filter = new IntentFilter(UserSession.ACTION_LOGIN);
        for (String action : observerMap.keySet()) {
            filter.addAction(action);
        }
        getActivity().registerReceiver(loginReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // BaseFragment hands back its cached view on later calls; the web view in it is set up
        // and loaded only the first time.
        if (webView == null) {
            webView = (VideoEnabledWebView) v.findViewById(R.id.webView);
            webView.setWebViewClient(new AssetWebViewClient(this));
            TitleChromeClient chromeClient = new TitleChromeClient(this, v.findViewById(R.id.nonVideoLayout),
                    (ViewGroup) v.findViewById(R.id.videoLayout), v.findViewById(R.id.videoLoading), webView);
            // Lets the fragment know when a page video enters or leaves fullscreen.
            chromeClient.setFullscreenListener(new FullscreenToggleListener(this));
            webView.setWebChromeClient(chromeClient);
            // Added before the first load below, as the web view makes the object available to
            // pages loaded after it is added.
            webView.addJavascriptInterface(new JsBridge(this), "PowSki");

            EditText commentText = (EditText) v.findViewById(R.id.comment_edittext);
            commentText.setOnEditorActionListener(new CommentEditorActionListener(this));
            commentText.setOnFocusChangeListener(new CommentFocusChangeListener(this, commentText));
            v.findViewById(R.id.share_btn).setOnClickListener(new ShareClickListener(this));

            // html text is shown with the url as its base; without text the url itself is loaded.
            if (html != null) {
                webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
            } else {
                webView.loadUrl(url);
            }
        }
        return v;
    }

    public void excuteJS(String js) {
        // Loads a javascript: url, so js runs in the current page and nothing is returned.
        webView.loadUrl("javascript:" + js);
    }

    /**
     * Calls window.name with arg as one JavaScript string.
     */
    public void callJSFunction(String name, String arg) {
        // name is not quoted and must be a plain function name. For example, name onReply with arg
        // it's "ok" runs window.onReply("it's \"ok\"").
        excuteJS("window." + name + "(" + JSONObject.quote(arg) + ")");
    }

    /**
     * Hands the payment result to the page's onPayResult: the result string (what 1), or "false"
     * when there is no Alipay account (what 2).
     */
    class PayResultHandler extends Handler {
        PayResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // String.valueOf turns a null result into the text "null" instead of failing.
            callJSFunction("onPayResult", String.valueOf(msg.obj));
        }
    }

    /**
     * Fills the four platforms' share contents from the message data (title, content, url,
     * image), loads the share image onto them and shows the share button.
     */
    static class ShareConfigHandler extends Handler {
        final WebViewFragment fragment;

        ShareConfigHandler(WebViewFragment fragment, Looper looper) {
            super(looper);
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle config = msg.getData();
            com.umeng.socialize.weixin.media.WeiXinShareContent weixin = new com.umeng.socialize.weixin.media.WeiXinShareContent();
            com.umeng.socialize.weixin.media.CircleShareContent weixinCircle = new com.umeng.socialize.weixin.media.CircleShareContent();
            com.umeng.socialize.media.QQShareContent qq = new com.umeng.socialize.media.QQShareContent();
            com.umeng.socialize.media.SinaShareContent sina = new com.umeng.socialize.media.SinaShareContent();
            // The same title, text and link go to all four platforms.
            fill(weixin, config);
            fill(weixinCircle, config);
            fill(qq, config);
            fill(sina, config);

            String image = config.getString("image");
            // Without an image the contents are shared without one, and the button still shows.
            if (!TextUtils.isEmpty(image)) {
                // The image loads asynchronously, and the listener gets all four contents so that
                // it can reach each of them. The button below may show before the image has
                // arrived.
                ImageLoader.getInstance().loadImage(image,
                        new ShareImageLoadListener(this, weixin, weixinCircle, qq, sina));
            }
            fragment.getView().findViewById(R.id.share_btn).setVisibility(View.VISIBLE);
        }

        void fill(BaseShareContent content, Bundle config) {
            content.setTitle(config.getString("title"));
            content.setShareContent(config.getString("content"));
            content.setTargetUrl(config.getString("url"));
            fragment.shareHelper.setShareMedia(content);
        }
    }

    /**
     * Shows a list of choices; the chosen index goes to the page function.
     */
    static class ChoiceDialogHandler extends Handler {
        final JsBridge owner;
        final String title;
        final String[] items;
        final String jsFunction;

        ChoiceDialogHandler(JsBridge owner, Looper looper, String title, String[] items, String jsFunction) {
            super(looper);
            this.owner = owner;
            this.title = title;
            this.items = items;
            this.jsFunction = jsFunction;
        }

        @Override
        public void handleMessage(Message msg) {
            // Nothing is called on the page when the dialog is closed without a choice.
            new AlertDialog.Builder(owner.fragment.getActivity())
                    .setTitle(title)
                    .setItems(items, new JsDialogClickListener(owner, jsFunction))
                    .show();
        }
    }

    /**
     * The page's "PowSki" object (public, as the web view calls it by reflection). Its methods run
     * on the web view's own thread, so anything that touches views is handed to a handler on the
     * main looper.
     */
    public static class JsBridge {
        final WebViewFragment fragment;

        JsBridge(WebViewFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Pays the order string with Alipay; the result comes back in window.onPayResult.
         */
        @JavascriptInterface
        public void pay(String payOrder) {
            // Runs on its own thread, so the bridge call returns at once; the result arrives
            // later.
            new AlipayPayThread(this, payOrder).start();
        }

        /**
         * Starts a reply to the comment: focuses the comment box with "reply to" replyTo.
         */
        @JavascriptInterface
        public void replyComment(String commentId, String replyTo) {
            // Stored right away on the bridge's thread; the box is only focused later, on the main
            // looper.
            fragment.pendingCommentId = commentId;
            new CommentReplyHandler(this, Looper.getMainLooper(), replyTo).sendEmptyMessage(0);
        }

        /**
         * Empties the comment box after the page has sent the comment.
         */
        @JavascriptInterface
        public void clearComment() {
            new CommentClearHandler(this, Looper.getMainLooper()).sendEmptyMessage(0);
        }

        /**
         * Shows the choices (a JSON array of strings); window.jsFunction(index) gets the chosen
         * one.
         */
        @JavascriptInterface
        public void showDialog(String title, String items, String jsFunction) {
            // Malformed JSON is only logged: no dialog shows and the page gets no call.
            try {
                JSONArray array = new JSONArray(items);
                String[] choices = new String[array.length()];
                // An empty array gives a dialog with a title and no choices.
                for (int i = 0; i < choices.length; i++) {
                    choices[i] = array.getString(i);
                }
                new ChoiceDialogHandler(this, Looper.getMainLooper(), title, choices, jsFunction)
                        .sendEmptyMessage(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Calls window.functionName() whenever the app broadcasts action.
         */
        @JavascriptInterface
        public void addObserver(String action, String functionName) {
            // A second call for the same action replaces its function, so one broadcast calls only
            // one function for it.
            fragment.observerMap.put(action, functionName);
            // Unregistered first so the registration below replaces the old filter instead of
            // adding a second one.
            fragment.getActivity().unregisterReceiver(fragment.loginReceiver);
            fragment.registerObservers();
        }

        /**
         * Sets what the share button shares and shows the button.
         */
        @JavascriptInterface
        public void setShare(String title, String content, String url, String image) {
            // image may be null or empty; ShareConfigHandler then skips loading it.
            Message message = new Message();
            Bundle config = new Bundle();
            config.putString("title", title);
            config.putString("content", content);
            config.putString("url", url);
            config.putString("image", image);
            message.setData(config);
            // The handler runs on the main looper because it changes the share button.
            new ShareConfigHandler(fragment, Looper.getMainLooper()).sendMessage(message);
        }
    }
}
