package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the push service SDK's message handler base class; the app's receivers extend it
 * and call up to it.
 */
public class r {

    /**
     * Handles one push message; the base handling has nothing to add to what subclasses do.
     */
    public void a(Context context, com.umeng.message.a.a_2 message) {
    }
}
