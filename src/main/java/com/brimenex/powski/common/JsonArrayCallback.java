/*
 * Base for API callbacks whose reply is a JSON array. Its default error display is a long toast
 * showing the exception's message.
 */
package com.brimenex.powski.common;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONArray;

/**
 * @file JsonArrayCallback.java
 */
public abstract class JsonArrayCallback extends ApiCallback {
    public JsonArrayCallback(Context context) {
        super(context);
    }
    public JsonArrayCallback() {
    }
    @Override
    public void showError(ApiException e) {
        Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }
    public abstract void onResponse(JSONArray resp);
}
