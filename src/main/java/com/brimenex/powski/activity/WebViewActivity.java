/*
 * Hosts a WebViewFragment set up from the intent's url and html extras, passing each one only if
 * present, so both are set when both exist.
 */
package com.brimenex.powski.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brimenex.powski.R;
import com.brimenex.powski.fragment.WebViewFragment;

public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The fragment is added only on first creation; after a recreate the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            WebViewFragment fragment = new WebViewFragment();
            Intent intent = getIntent();
            if (intent.hasExtra("url")) {
                fragment.setUrl(intent.getStringExtra("url"));
            }
            if (intent.hasExtra("html")) {
                fragment.setHTML(intent.getStringExtra("html"));
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
