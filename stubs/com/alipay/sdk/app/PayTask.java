// Stand-in for the Alipay payment SDK's PayTask (com.alipay.sdk.app.PayTask), which can't be had.
// No payment service is reachable, so it answers unpaid: no Alipay account on the device, and
// pay() returns a result whose resultStatus says the order was not paid. Only a test's own call
// may change the first, through accountExists.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Whether an Alipay account is on the device; none unless a test sets it. */
    public static boolean accountExists = false;
    /** The result pay() returns, in the SDK's format; 4000 means the order was not paid. */
    static final String NOT_PAID = "resultStatus={4000};memo={支付服务不可用，订单未支付};result={}";

    final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public boolean checkAccountIfExist() {
        return accountExists;
    }

    public String pay(String payOrder) {
        // payOrder is ignored; every call returns at once with the same result.
        return NOT_PAID;
    }
}
