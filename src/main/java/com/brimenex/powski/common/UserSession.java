/*
 * Process-wide login state: a token and user id loaded from shared preferences on first access and
 * written back on each change. Each setter persists its value and broadcasts a login action once
 * both values are non-null. Logout clears both and broadcasts a logout action, and receivers such
 * as the device-token upload react to these broadcasts.
 */
package com.brimenex.powski.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * @file UserSession.java
 */
public class UserSession {
    static UserSession instance = null;
    private String token = null;
    private String userId = null;
    public static String ACTION_LOGIN = "USERLOGIN";
    public static String ACTION_LOGOUT = "USERLOGOUT";
    public static String ACTION_USER_INFO_UPDATE = "USER_INFO_NEED_UPDATE";
    public UserSession() {
        // Reads AppController's instance, so the session must not be created before the
        // application's onCreate has run.
        SharedPreferences prefs = AppController.getInstance().getApplicationContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        token = prefs.getString("token", null);
        userId = prefs.getString("userId", null);
    }
    /**
     * Creates the single instance on first call; synchronized so concurrent first calls build only
     * one.
     */
    public static synchronized UserSession getInstance() {
        if(UserSession.instance == null) {
            instance = new UserSession();
        }
        return instance;
    }
    public void setToken(String token) {
        this.token = token;
        AppController.getInstance().getApplicationContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit().putString("token", token).apply();
        notifyUserChanged();
    }
    public void setUserId(String userId) {
        this.userId = userId;
        AppController.getInstance().getApplicationContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit().putString("userId", userId).apply();
        notifyUserChanged();
    }
    private void notifyUserChanged() {
        // Both setters call this, so if an earlier user id is still stored, a login that sets the
        // token and then the id broadcasts twice.
        if(userId != null && token != null) {
            Intent loginAction = new Intent(UserSession.ACTION_LOGIN);
            AppController.getInstance().getApplicationContext().sendBroadcast(loginAction);
        }
    }
    public String getUserId() {return this.userId;}
    /**
     * Clears the token and the userId, in memory and in storage.
     */
    public void logout() {
        token = null;
        userId = null;
        AppController.getInstance().getApplicationContext().getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit().remove("token").remove("userId").apply();
        Intent logoutAction = new Intent(UserSession.ACTION_LOGOUT);
        AppController.getInstance().getApplicationContext().sendBroadcast(logoutAction);
    }
    public synchronized String getToken() {return this.token;}
    /**
     * Logged in means only that a token is held; the user id is not checked.
     */
    public boolean isLoggedIn() { return token != null; }
}
