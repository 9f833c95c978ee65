package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the push service SDK's message handler base class; the app's receivers extend it
 * and call up to it.
 */
public class UmengMessageHandler {

    /**
     * Handles one push message; the base handling has nothing to add to what subclasses do.
     */
    public void handleMessage(Context context, com.umeng.message.entity.UMessage message) {
    }
}
