/*
 * Positive button of the send-code confirmation dialog: it cancels the dialog, then asks the
 * register activity to send a verification code to the phone number in the submitted form data.
 */
package com.brimenex.powski.activity;

import android.content.DialogInterface;

import java.util.HashMap;

//正式发送验证码的监听器
class ConfirmSendListener implements DialogInterface.OnClickListener{



    final SendCodeConfirmListener parent;

    /**
     * Raw map of the submitted form; its "phoneNumber" entry is cast to String, so a value of
     * another type there throws ClassCastException.
     */
    final HashMap params;

    ConfirmSendListener(SendCodeConfirmListener parentListener, HashMap params){
        this.parent= parentListener;
        this.params= params;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //点击发送验证码的弹窗，调用取消的方法
        dialog.cancel();

        //调用发送验证码的方法
        this.parent.activity.sendMobileVerification((String)this.params.get("phoneNumber"), false);
    }
}
