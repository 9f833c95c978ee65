package com.brimenex.powski.activity;

import android.os.Bundle;

import com.brimenex.powski.R;
import com.brimenex.powski.fragment.HomeFragment;

/**
 * Shows the profile of the user in the "userId" extra; HomeFragment reads the extra itself.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the transaction: R.id.container exists only once this layout is set.
        setContentView(R.layout.activity_home);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }
}
