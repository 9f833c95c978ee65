package com.brimenex.powski.activity;

import android.os.Handler;

import java.util.TimerTask;

/*每隔一段时间发送一次运行倒计时*/
class PostRunnableTask extends TimerTask{

    /**
     * TimerTask runs on a background thread, so the UI work is posted to the Handler, which runs
     * it on the handler's looper.
     */
    final RegisterActivity activity;

    final Runnable runnable;

    final Handler handler;

    PostRunnableTask(RegisterActivity activity, Handler handler, Runnable runnable){
        this.activity= activity;
        this.handler= handler;
        this.runnable= runnable;
    }
    @Override
    public void run() {

        this.handler.post(this.runnable);

    }
}
