/*
 * Prepares the comment box for a reply when the handler receives any message: it focuses the box,
 * asks for the soft keyboard, and sets the hint to the reply label followed by replyTo.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brimenex.powski.R;

class CommentReplyHandler extends Handler {
    final WebViewFragment.JsBridge jsBridge;
    final String replyTo;

    CommentReplyHandler(WebViewFragment.JsBridge jsBridge, Looper looper, String replyTo) {
        // The looper decides which thread runs handleMessage, and the view calls there need it to
        // be the UI thread.
        super(looper);
        this.jsBridge = jsBridge;
        this.replyTo = replyTo;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);

        // Needs the fragment's view to still exist; getView() returns null once the view is
        // destroyed.
        EditText text = (EditText) jsBridge.fragment.getView()
                .findViewById(R.id.comment_edittext);
        text.requestFocus();
        InputMethodManager imm = (InputMethodManager) jsBridge.fragment
                .getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
        // The hint is the resource text followed directly by replyTo, with no separator added
        // here.
        text.setHint(jsBridge.fragment.getString(R.string.comment_reply_to) + replyTo);

    }
}
