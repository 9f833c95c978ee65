package com.brimenex.powski.activity;

import android.os.Bundle;

import com.brimenex.powski.R;
import com.brimenex.powski.view.FormLayout;

/**
 * Login form posted to "/Login" by LoginSubmitter; the register button switches to registration.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView also wires the top bar's back button through
        // BaseActivity.onContentChanged.
        setContentView(R.layout.activity_login);
        // Set after setContentView, since the top bar lives in activity_login.
        setTopBarTitleRes(R.string.login_title);
        ((FormLayout) findViewById(R.id.theForm)).setFormListener(new LoginSubmitter(this));
        findViewById(R.id.registerBtn).setOnClickListener(new RegisterClickListener(this));
    }
}
