/*
 * Switches registration to email: it opens a new RegisterActivity with type "email" and finishes
 * the current one, so only the email form remains on the back stack.
 */
package com.brimenex.powski.activity;

import android.content.Intent;
import android.view.View;

class SwitchToEmailListener implements View.OnClickListener{

    final RegisterActivity activity;

    SwitchToEmailListener(RegisterActivity activity){

        this.activity= activity;

    }

    @Override
    public void onClick(View v) {
        //跳转到邮箱注册的界面
        Intent intent = new Intent(this.activity, RegisterActivity.class);

        intent.putExtra("type", "email");

        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
