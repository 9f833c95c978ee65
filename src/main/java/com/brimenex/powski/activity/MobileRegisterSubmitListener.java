/*
 * Submits the mobile registration form with a PUT request to a path that ends in the phone number.
 * The reply goes to a MobileRegisterCallback, which works through this listener's activity.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.view.FormListener;

import java.util.HashMap;

/*作为手机注册的监听器，把用户输入的信息提交*/

class MobileRegisterSubmitListener implements FormListener {

    final RegisterActivity activity;

    //手机号码
    final String phoneNumber;

    MobileRegisterSubmitListener(RegisterActivity activity, String phoneNumber) {

        this.activity= activity;
        // The number is fixed at construction; e.g. 12345 makes the request path
        // /RegisterMobile/12345.
        this.phoneNumber= phoneNumber;

    }

    @Override
    public void onFormSubmitted(HashMap<String, Object> data) {
        //发送put请求
        ApiClient.put("/RegisterMobile/" + phoneNumber, data, new MobileRegisterCallback(this, activity));

    }
}
