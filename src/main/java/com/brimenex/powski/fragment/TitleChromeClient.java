/*
 * Extends the fullscreen video chrome client so that the page's HTML title becomes the fragment's
 * title when htmlTitleEnabled is set. The custom-view and video-poster overrides only delegate to
 * the parent, and progress updates are ignored.
 */
package com.brimenex.powski.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brimenex.powski.view.VideoEnabledWebView;

class TitleChromeClient extends com.brimenex.powski.view.FullscreenChromeClient {
    final WebViewFragment fragment;

    TitleChromeClient(WebViewFragment fragment, View nonVideoView, ViewGroup videoViewContainer,
                      View videoLoadingProgressView, VideoEnabledWebView webView) {
        super(nonVideoView, videoViewContainer, videoLoadingProgressView, webView);
        this.fragment = fragment;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The flag is checked on every title change, so toggling it takes effect with the next
        // title the page reports.
        if (fragment.htmlTitleEnabled) {
            fragment.setTitle(title);
        }
    }

    /**
     * The empty body means no progress is shown and the parent's handling is skipped.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }
}
