/*
 * Runs the Alipay payment off the main thread. It first checks whether an Alipay account exists,
 * then either pays the order or reports the missing account. In both cases it posts a message to a
 * PayResultHandler bound to the main looper, so the result is handled on the UI thread.
 */
package com.brimenex.powski.fragment;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the Alipay payment on a worker thread and posts the result to the main looper
 */
class AlipayPayThread extends Thread {

    final WebViewFragment.JsBridge owner;
    final String payOrder;

    AlipayPayThread(WebViewFragment.JsBridge owner, String payOrder) {
        this.owner = owner;
        this.payOrder = payOrder;
    }

    @Override
    public void run() {
        Looper looper = Looper.getMainLooper();
        WebViewFragment.PayResultHandler uiHandler = owner.fragment.new PayResultHandler(looper);

        // check if an alipay account exists first
        PayTask pay = new PayTask(owner.fragment.getActivity());
        boolean hasAlipay = pay.checkAccountIfExist();
        // Message code 2 carries the false account check and code 1 carries the raw pay result
        // string, so the handler can tell the two outcomes apart.
        if (!hasAlipay) {
            Message payResult = new Message();
            payResult.what = 2;
            payResult.obj = hasAlipay;
            uiHandler.sendMessage(payResult);
        } else {
            PayTask alipay = new PayTask(owner.fragment.getActivity());
            String result = alipay.pay(payOrder);

            Message payResult = new Message();
            payResult.what = 1;
            payResult.obj = result;
            uiHandler.sendMessage(payResult);
            Log.v("pay result", result);
        }
    }
}
