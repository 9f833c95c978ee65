/*
 * Click handler that finishes the activity it was built with, for a close button on a BaseActivity
 * screen.
 */
package com.brimenex.powski.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final BaseActivity activity;
    CloseClickListener(BaseActivity activity){

        this.activity= activity;

    }
    @Override
    public void onClick(View view) {
        //结束当前界面
        this.activity.finish();
    }
}
