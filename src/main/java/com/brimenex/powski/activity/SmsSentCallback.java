/*
 * Once the SMS request succeeds, opens a new RegisterActivity in "mobile_sms" mode that carries
 * the phone number. It then finishes the current instance, so the back key does not return to the
 * number entry form.
 */
package com.brimenex.powski.activity;

import android.content.Context;
import android.content.Intent;

import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

class SmsSentCallback extends JsonCallback {

    final RegisterActivity activity;

    final String phoneNumber;

    SmsSentCallback(RegisterActivity activity,  Context context, String phoneNumber ){

        super(context);

        this.activity= activity;
        this.phoneNumber= phoneNumber;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        //用于页面之间的转换
        Intent intent = new Intent(this.activity, RegisterActivity.class);

        intent.putExtra("type", "mobile_sms");

        intent.putExtra("phoneNumber", phoneNumber);

        this.activity.startActivity(intent);

        this.activity.finish();
    }

    @Override
    public void showError(ApiException e) {
        // Only delegates to JsonCallback, so errors are shown as the base class shows them.
        super.showError(e);
    }

}
