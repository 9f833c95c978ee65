/*
 * Web view that tracks a fullscreen-capable chrome client and gives page scripts a bridge for
 * leaving fullscreen video. Before any content load it registers the bridge once, under the name
 * "_VideoEnabledWebView". A script call to exitFullscreen posts a task to the main thread, which
 * asks the chrome client to hide its custom view.
 */
package com.brimenex.powski.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

public class VideoEnabledWebView extends WebView {
    private boolean jsInterfaceAdded = false;
    /**
     * Set only when the client passed to setWebChromeClient is a FullscreenChromeClient.
     */
    FullscreenChromeClient chromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isFullscreen() {
        // False when no such client is set.
        return chromeClient != null && chromeClient.isFullscreen();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // JavaScript is turned on for any client, since page scripts call the bridge.
        getSettings().setJavaScriptEnabled(true);
        // Other client types are still installed, but they leave chromeClient as it was.
        if (client instanceof FullscreenChromeClient) {
            chromeClient = (FullscreenChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    // Dirty JavaScript bridging stuff below

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Each load method registers the bridge first, so it already exists for the first page.
        addJsInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJsInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        addJsInterface();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        addJsInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void addJsInterface() {
        // The flag keeps the bridge from being registered again on later loads.
        if (!jsInterfaceAdded) {
            addJavascriptInterface(new FullscreenBridge(), "_VideoEnabledWebView");
            jsInterfaceAdded = true;
        }
    }

    public class FullscreenBridge {
        @JavascriptInterface
        public void exitFullscreen() {

            // Bridge methods run off the main thread, so the exit is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new FullscreenExitRunnable(this));
        }

        // Gives helpers outside this class access to the owning web view
        VideoEnabledWebView getWebView() {
            // The qualified this gives the outer web view, not the bridge.
            return VideoEnabledWebView.this;
        }
    }
}
