/*
 * Runs three registration screens picked by the "type" extra: "email" shows the email form,
 * "mobile_sms" shows code entry for a phone number with a resend button and countdown, and any
 * other or missing type shows the phone-number form with an optional switch to email. Each form's
 * submission goes to its own listener, and the countdown Timer is cancelled in onDestroy.
 */
package com.brimenex.powski.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.view.FormLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

public class RegisterActivity extends BaseActivity {

  
  /**
   * Set only on the mobile_sms screen; null otherwise, hence the check in onDestroy.
   */
  Timer countdownTimer;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("email")){
        setContentView(R.layout.activity_register);
        ((FormLayout) findViewById(R.id.theForm)).setFormListener(new RegisterSubmitListener(this));
    }else if (getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("mobile_sms")){
        setContentView(R.layout.activity_register_mobile2);
        startResendCountdown();
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        setViewText(R.id.sent_text, String.format(getString(R.string.sent_text), phoneNumber));
        findViewById(R.id.resendBtn).setOnClickListener(new ResendCodeListener(this, phoneNumber));

        ((FormLayout) findViewById(R.id.theForm)).setFormListener(new MobileRegisterSubmitListener(this, phoneNumber));
    }else{
        setContentView(R.layout.activity_register_mobile);
        View btn = findViewById(R.id.sign_up_with_email_btn);
        // findViewById gives null when this layout has no such button; then no listener is set.
        if(btn != null){
        	btn.setOnClickListener(new SwitchToEmailListener(this));
        }
        ((FormLayout) findViewById(R.id.theForm)).setFormListener(new SendCodeConfirmListener(this));
    }

  }

  @Override
  protected void onDestroy() {
      super.onDestroy();
      // Stops the timer thread so no further ticks run after the activity is gone.
      if (countdownTimer != null) {
          countdownTimer.cancel();
      }
  }

  final void startResendCountdown(){
      final Button resendBtn = (Button) findViewById(R.id.resendBtn);
      // current time in seconds, used as the countdown start
      int startSeconds=(int)(Calendar.getInstance().getTimeInMillis()/1000);
      // Created on the calling thread, the main thread when reached from onCreate;
      // PostRunnableTask receives it along with the countdown.
      Handler handler=new Handler();
      ResendCountdownTask countdown = new ResendCountdownTask(this, startSeconds,
              resendBtn);
      countdownTimer = new Timer();
      // The first tick comes after 100 ms, then one every 1000 ms, on the Timer's own thread.
      countdownTimer.scheduleAtFixedRate(
              new PostRunnableTask(this, handler, countdown), 100, 1000);
  }

    void sendMobileVerification(String phoneNumber, boolean isComingFromCountdown){
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        // Posts the phone number to /RegisterMobile; SmsSentCallback also receives the number.
        ApiClient.post("/RegisterMobile", params, new SmsSentCallback(this, this, phoneNumber));
    }

}
