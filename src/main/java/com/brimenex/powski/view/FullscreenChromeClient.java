package com.brimenex.powski.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client that shows a page's fullscreen video in the video container, hiding the normal
 * content meanwhile, and puts everything back when the video leaves fullscreen. The loading view
 * shows in the container until the video covers it.
 */
public class FullscreenChromeClient extends WebChromeClient {

    /**
     * Called after the views have switched: true on entering fullscreen, false on leaving it.
     */
    public interface FullscreenListener {
        void onFullscreenToggled(boolean fullscreen);
    }

    final View nonVideoView;
    final ViewGroup videoContainer;
    final View loadingView;
    final VideoEnabledWebView webView;

    private boolean fullscreen = false;
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private FullscreenListener fullscreenListener;

    public FullscreenChromeClient(View nonVideoView, ViewGroup videoContainer, View loadingView,
                                  VideoEnabledWebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoContainer = videoContainer;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreenListener(FullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // State is stored before the views change and before the listener runs, so isFullscreen is
        // already true inside onFullscreenToggled.
        fullscreen = true;
        videoView = view;
        videoViewCallback = callback;

        nonVideoView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // The video fills the container, whatever size the page gave it.
        videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.setVisibility(View.VISIBLE);

        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenToggled(true);
        }
    }

    /**
     * Also reached from the page (exitFullscreen), so it does nothing when no
     * video is fullscreen. The flag is cleared before the callback, which may call back in here.
     */
    @Override
    public void onHideCustomView() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;

        // The views go back before the callback and the listener, so both see the normal layout.
        videoContainer.setVisibility(View.INVISIBLE);
        videoContainer.removeView(videoView);
        loadingView.setVisibility(View.GONE);
        nonVideoView.setVisibility(View.VISIBLE);

        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        // Cleared so the removed video view is not held once fullscreen ends.
        videoView = null;
        videoViewCallback = null;

        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenToggled(false);
        }
    }
}
