package com.brimenex.powski.activity;

import android.content.DialogInterface;

/*取消监听器*/

class DismissDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Closes the success dialog, and with it the registration screen of the callback.
     */
    final MobileRegisterCallback callback;
    //构造函数，创建处理手机注册回调对象
    DismissDialogListener(MobileRegisterCallback callback){
        this.callback = callback;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.parent.activity.finish();
    }
}
