/*
 * Base for API callbacks whose reply is a JSON object; subclasses implement onResponse.
 */
package com.brimenex.powski.common;

import android.content.Context;

import org.json.JSONObject;

/**
 * @file JsonCallback.java
 */
public abstract class JsonCallback extends ApiCallback {
    public JsonCallback() {
    }
    public JsonCallback(Context context) {
        super(context);
    }
    public abstract void onResponse(JSONObject resp);
}
