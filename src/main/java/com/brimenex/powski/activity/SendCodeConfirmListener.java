/*
 * On form submit, shows a confirmation dialog that names the phone number from the form data,
 * before any code is sent. The send button passes the data on to ConfirmSendListener, and the
 * cancel button leads to CancelSendListener.
 */
package com.brimenex.powski.activity;

import android.app.AlertDialog;

import com.brimenex.powski.R;
import com.brimenex.powski.view.FormListener;

import java.util.HashMap;

//发送确认码的监听器
class SendCodeConfirmListener implements FormListener{

    /**
     * Read by ConfirmSendListener to call sendMobileVerification.
     */
    final RegisterActivity activity;
    //传入一个活动
    SendCodeConfirmListener(RegisterActivity activity){

        this.activity= activity;
    }

    @Override
    public void onFormSubmitted(HashMap<String, Object> data) {
        //弹出一个界面
        AlertDialog confirmDialog= new AlertDialog.Builder(this.activity)

                .setTitle(R.string.register_mobile_send_confirm)  //弹窗的标题

                .setMessage(String.format(this.activity.getString(R.string.register_will_send_msg), data.get("phoneNumber")))  //弹窗的内容

                .setPositiveButton(R.string.register_mobile_send_btn, new ConfirmSendListener(SendCodeConfirmListener.this, data)) //发送按钮的设计

                .setNegativeButton(R.string.umeng_common_action_cancel, new CancelSendListener(SendCodeConfirmListener.this))   //取消按钮的设计

                .create();  //创建该弹窗

        confirmDialog.setCanceledOnTouchOutside(false); //不能通过点击外部去取消该弹窗

        // Together with the previous call, this means neither outside taps nor the back key close
        // the dialog, so the user has to press one of its two buttons.
        confirmDialog.setCancelable(false);  //该弹窗不能取消

        confirmDialog.show();  //显示弹窗的内容

    }
}
