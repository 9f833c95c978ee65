/*
 * Resend button handler: it asks the register activity to send another verification code to the
 * stored phone number with the flag set to true, then starts the resend countdown.
 */
package com.brimenex.powski.activity;

import android.view.View;

//重新发送验证码

class ResendCodeListener implements View.OnClickListener{

    final RegisterActivity activity;

    final String phoneNumber;

    ResendCodeListener(RegisterActivity activity, String phoneNumber ){
        this.activity= activity;
        this.phoneNumber= phoneNumber;
    }

    @Override
    public void onClick(View view) {
        //向手机发送验证码
        this.activity.sendMobileVerification(this.phoneNumber, true);

        //重新发送验证码，给出倒计时用户的再次获取
        this.activity.startResendCountdown();
    }
}
