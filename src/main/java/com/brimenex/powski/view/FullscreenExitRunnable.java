/*
 * Main-thread task posted by the JavaScript bridge that leaves fullscreen video by asking the web
 * view's chrome client to hide its custom view, doing nothing when no such client was set.
 */
package com.brimenex.powski.view;

class FullscreenExitRunnable implements Runnable {
    final VideoEnabledWebView.FullscreenBridge bridge;

    FullscreenExitRunnable(VideoEnabledWebView.FullscreenBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        VideoEnabledWebView webView = bridge.getWebView();
        if (webView.chromeClient != null) {
            webView.chromeClient.onHideCustomView();
        }
    }
}
