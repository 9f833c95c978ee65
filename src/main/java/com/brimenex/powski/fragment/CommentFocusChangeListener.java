/*
 * Reacts to focus changes on the comment box. Losing focus hides the keyboard, clears the
 * fragment's pendingCommentId and restores the default hint. Gaining focus calls the page's
 * onStartComment, passing the pending id when one is set, but only if checkLogin() succeeds;
 * otherwise the keyboard is hidden and focus is dropped.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brimenex.powski.R;

class CommentFocusChangeListener implements android.view.View.OnFocusChangeListener {
    final WebViewFragment fragment;
    final EditText text;

    CommentFocusChangeListener(WebViewFragment fragment, EditText editText) {
        this.fragment = fragment;
        text = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Clearing the id here makes a reply target last for one focus session only; the next
            // focus starts a plain comment.
            fragment.pendingCommentId = null;
            text.setHint(R.string.comment_edit_hint);
        } else if (fragment.getMyActivity().checkLogin()) {

            if (fragment.pendingCommentId != null) {
                fragment.excuteJS("window.onStartComment(\""
                        + fragment.pendingCommentId + "\")");
            } else {
                fragment.excuteJS("window.onStartComment()");
            }
        } else {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // Dropping focus keeps the box from staying active for a user who did not pass the
            // login check.
            v.clearFocus();
        }
    }
}
