/*
 * Runnable that updates the resend button on each call, counting from startTime in epoch seconds.
 * After 60 seconds it restores the button text, enables the button and cancels the activity's
 * countdownTimer; until then it shows the seconds left.
 */
package com.brimenex.powski.activity;

import android.widget.Button;

import com.brimenex.powski.R;

import java.util.Calendar;

class ResendCountdownTask implements Runnable{

    final RegisterActivity activity;

    final int startTime;

    final Button button;


    ResendCountdownTask(RegisterActivity activity, int startTime, Button button ){
        this.activity = activity;
        this.startTime= startTime;
        this.button= button;
    }
    @Override
    public void run() {
        //得到当前的时间
        double currTimestamp = Calendar.getInstance().getTimeInMillis() / 1000L;
        // The millisecond time is divided by 1000 as a long before it is widened, so it is whole
        // seconds and startTime must use the same unit; the check is strict, so at exactly 60
        // elapsed seconds the label still shows 0.
        int interval = 60; //60秒

        //得到倒计时的时间
        if(((int)currTimestamp - this.startTime) > interval ){
            //倒计时结束，允许重新发送
            this.button.setText(R.string.resend_btn_text);
            this.button.setEnabled(true);

            //停止计时器
            this.activity.countdownTimer.cancel();

        } else {
            // e.g. startTime 1000 and current time 1045 give 60 - 45 = 15 seconds in the label.
            this.button.setText(String.format(this.activity.getString(R.string.resend_after), interval - ((int)currTimestamp - this.startTime)));
        }
    }
}
