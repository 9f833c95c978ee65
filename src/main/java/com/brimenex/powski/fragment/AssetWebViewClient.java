/*
 * Serves a WebView's requests from the app's bundled assets whenever the URL uses the custom
 * "assets" scheme, and shows a bundled error page when a load fails. Both shouldInterceptRequest
 * overloads follow the same steps: pick a MIME type from the file name's ending, then open the
 * asset named by the URI's last path segment through the fragment's activity. Any other scheme, or
 * an asset that fails to open, falls through to the default WebViewClient handling. The fragment
 * must be attached to an activity when a request arrives, because getActivity() is how the
 * AssetManager is reached.
 */
package com.brimenex.powski.fragment;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

class AssetWebViewClient extends WebViewClient {

    /**
     * Used only to reach the hosting activity's AssetManager.
     */
    final WebViewFragment fragment;

    AssetWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Loads error.html through the assets scheme, so the error page is itself served by
        // shouldInterceptRequest below.
        view.loadUrl("assets:///error.html");
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(
            WebView view, WebResourceRequest request) {
        // This request-based overload is the one newer platform versions call; the String overload
        // further down serves older ones with the same logic.
        Uri uri = request.getUrl();
        if (uri.getScheme().equals("assets")) {
            try {
                // The checks below run in order, and a later match overwrites an earlier one.
                // endsWith tests the raw suffix with no dot, so "app.js" gives text/javascript,
                // and any name that matches none of them stays text/plain.
                String mimetype = "text/plain";
                String ext = uri.getLastPathSegment();
                if (ext.endsWith("js")) {
                    mimetype = "text/javascript";
                }

                if (ext.endsWith("css")) {
                    mimetype = "text/css";
                }

                if (ext.endsWith("svg")) {
                    mimetype = "image/svg+xml";
                }

                if (ext.endsWith("html")) {
                    mimetype = "text/html";
                }

                if (ext.endsWith("png")) {
                    mimetype = "image/png";
                }

                // Every type, png included, is reported with utf-8 encoding.
                return new WebResourceResponse(mimetype, "utf-8", fragment.getActivity()
                        .getAssets().open(uri.getLastPathSegment()));
            } catch (IOException e) {
                // A failure is only logged; control then reaches the default handling below.
                Log.e(getClass().getSimpleName(), e.getMessage(), e);
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The URL arrives as a string and is parsed here; the rest mirrors the request-based
        // overload above.
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("assets")) {
            try {
                String mimetype = "text/plain";
                String ext = uri.getLastPathSegment();
                if (ext.endsWith("js")) {
                    mimetype = "text/javascript";
                }

                if (ext.endsWith("css")) {
                    mimetype = "text/css";
                }

                if (ext.endsWith("svg")) {
                    mimetype = "image/svg+xml";
                }

                if (ext.endsWith("html")) {
                    mimetype = "text/html";
                }

                if (ext.endsWith("png")) {
                    mimetype = "image/png";
                }

                return new WebResourceResponse(mimetype, "utf-8", fragment.getActivity()
                        .getAssets().open(uri.getLastPathSegment()));
            } catch (IOException e) {
                Log.e(getClass().getSimpleName(), e.getMessage(), e);
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

}
