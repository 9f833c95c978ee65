package com.brimenex.powski.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.brimenex.powski.R;

/**
 * Handler that clears the comment input
 */
class CommentClearHandler extends Handler {

    final WebViewFragment.JsBridge owner;

    CommentClearHandler(WebViewFragment.JsBridge owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Runs on the handler's looper, so the text is cleared only while the fragment still has a
        // view; the pending comment id is cleared either way.
        if (owner.fragment.getView() != null) {
            EditText editText = (EditText) owner.fragment.getView().findViewById(R.id.comment_edittext);
            editText.setText("");
        }
        owner.fragment.pendingCommentId = null;
    }
}
