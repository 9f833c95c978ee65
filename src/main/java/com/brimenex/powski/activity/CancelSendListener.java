/*
 * Negative button of the confirmation dialog built by SendCodeConfirmListener; cancelling the
 * dialog is its only effect, so no verification code is requested.
 */
package com.brimenex.powski.activity;

import android.content.DialogInterface;

/*取消发送验证码的监听器*/
class CancelSendListener implements DialogInterface.OnClickListener {

    final SendCodeConfirmListener parent;

    CancelSendListener(SendCodeConfirmListener parentListener){

        this.parent= parentListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        //取消弹窗
        dialog.cancel();
    }
}
