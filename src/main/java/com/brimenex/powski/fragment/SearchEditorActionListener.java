/*
 * Starts a search with the field's current text when the keyboard's Search action fires.
 */
package com.brimenex.powski.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final SearchInputFragment fragment;

    SearchEditorActionListener(SearchInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            fragment.startSearch(v.getText().toString());

            handled = true;
        }
        // Returns true only for the Search action, which consumes it; every other action id gets
        // the default handling.
        return handled;
    }
}
