/*
 * Container tab that inflates container_fragment and, the first time its activity is created, puts
 * in a WebViewFragment for the bundled asset page app.html through replaceFragment.
 */
package com.brimenex.powski.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.R;

public class Tab2Container extends BaseContainerFragment {

	private boolean webLoaded;

	public Tab2Container() {

	}

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.container_fragment, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag stops later onActivityCreated calls on this instance from replacing the web
        // fragment again; a new instance loads it once more.
        if (!webLoaded) {
        	webLoaded = true;
        	loadWebView();
        }
    }

    private void loadWebView() {
        WebViewFragment webViewFragment = new WebViewFragment();
        String url = "file:///android_asset/app.html";
        webViewFragment.setUrl(url);
        replaceFragment(webViewFragment, false);
    }
}
