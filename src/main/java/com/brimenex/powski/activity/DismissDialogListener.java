package com.brimenex.powski.activity;

import android.content.DialogInterface;

/*取消监听器*/

class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Closes the success dialog. The callback is kept only as a reference.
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
}
