/*
 * Dialog click listener that calls the named JavaScript function with the index of the clicked
 * button; a function "cb" with which -1 runs cb(-1).
 */
package com.brimenex.powski.fragment;

import android.content.DialogInterface;

class JsDialogClickListener implements DialogInterface.OnClickListener {

    final WebViewFragment.JsBridge owner;
    final String jsFunction;

    JsDialogClickListener(WebViewFragment.JsBridge owner, String jsFunction) {
        this.owner = owner;
        this.jsFunction = jsFunction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.excuteJS(jsFunction + "(" + which + ")");
    }
}
