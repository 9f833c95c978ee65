/*
 * Sends the comment box's text to the page's window.onCommentSubmit function when the keyboard's
 * Send action fires, then hides the soft keyboard.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
    final WebViewFragment fragment;

    CommentEditorActionListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // The text goes inside a double-quoted JavaScript string literal. Backslashes are
            // doubled before quotes are escaped, because the reverse order would also double the
            // backslash added in front of each quote. Example: a"b\ becomes a\"b\\.
            String value = v.getText().toString()
                    .replace("\\", "\\\\")
                    .replace("\"", "\\\"");
            fragment.excuteJS("window.onCommentSubmit(\""
                    + value
                    + "\");");
            handled = true;
            View view = fragment.getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }
        // Returns true only for Send, which consumes that action; any other action keeps its
        // default handling.
        return handled;
    }
}
