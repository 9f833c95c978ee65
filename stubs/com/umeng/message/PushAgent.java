package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the push service SDK's push agent (the SDK itself can't be had). It keeps the
 * switches and the message handler it is given; no push server is reached, so no message arrives.
 */
public class PushAgent {

    private static PushAgent instance;

    private boolean enabled;
    private boolean debugMode;
    private UmengMessageHandler messageHandler;

    /**
     * Returns the one agent of the app.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Turns push on.
     */
    public void enable() {
        // Only sets a flag here; nothing registers with a push server.
        this.enabled = true;
    }

    /**
     * Turns the SDK's debug mode on or off.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Sets the handler that receives the push messages.
     */
    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }
}
