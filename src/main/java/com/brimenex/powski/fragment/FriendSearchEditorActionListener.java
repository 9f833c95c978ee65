/*
 * Editor action listener for the friend search field that consumes only the search action key.
 */
package com.brimenex.powski.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FriendSearchEditorActionListener implements TextView.OnEditorActionListener {

    final FindFriendFragment fragment;

    FriendSearchEditorActionListener(FindFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // consume the search action
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return true;
        } else {
            return false;
        }
    }
}
