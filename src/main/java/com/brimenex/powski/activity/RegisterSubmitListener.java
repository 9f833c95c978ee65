/*
 * Form listener for the register screen that posts the submitted data to /Register. The reply goes
 * to a RegisterCallback holding this listener, so the callback can finish its activity.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.view.FormListener;

import java.util.HashMap;

class RegisterSubmitListener implements FormListener
{
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFormSubmitted(HashMap<String, Object> data)
    {
        //发送post请求提交注册信息
        ApiClient.post("/Register", data, new RegisterCallback(this));
    }
}
