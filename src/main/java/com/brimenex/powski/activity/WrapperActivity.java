package com.brimenex.powski.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brimenex.powski.R;

/**
 * Hosts the fragment whose class is named by the "fragment_class_name" extra; "hide_top_bar"
 * hides this screen's own top bar for fragments that bring their own.
 */
public class WrapperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrapper);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("hide_top_bar", false)) {
            // activity_wrapper must contain R.id.top_bar.
            findViewById(R.id.top_bar).setVisibility(View.GONE);
        }
        // After recreation the fragment manager restores the fragment; adding again would stack a
        // second copy.
        if (savedInstanceState == null) {
            // The extra must name a Fragment subclass with a public no-argument constructor, or
            // instantiate throws.
            Fragment fragment = Fragment.instantiate(this, intent.getStringExtra("fragment_class_name"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
