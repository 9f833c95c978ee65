package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push service SDK's registrar: gives the device's push token, a random value
 * made on first use and kept in the app's preferences, so it stays the same for the install.
 */
public class UmengRegistrar {

    private static final String PREF_NAME = "push_registrar";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).commit();
        }
        return token;
    }
}
