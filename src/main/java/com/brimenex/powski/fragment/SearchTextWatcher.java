/*
 * Mirrors each edit of the search field into a "find" row and sets that row to submit the current
 * text when clicked. Only onTextChanged does any work.
 */
package com.brimenex.powski.fragment;

import android.text.Editable;
import android.widget.EditText;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ViewBinder;

class SearchTextWatcher implements android.text.TextWatcher {
    final SearchInputFragment fragment;
    final EditText text;

    SearchTextWatcher(SearchInputFragment fragment, EditText editText) {
        this.fragment = fragment;
        text = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Skips the update while the fragment has no view, for example before it is created or
        // after it is destroyed.
        if (fragment.getView() != null) {
            ViewBinder viewBinder = new ViewBinder(fragment.getView());
            // The label is a fixed prefix plus the whole current text, not just the span that
            // changed.
            viewBinder.setText(R.id.search_text_view, "查找：" + s.toString());
            // The listener is set again on every change; because it reads the field at click time,
            // the newest text is always used.
            fragment.getView().findViewById(R.id.findfriendscell)
                    .setOnClickListener(new SearchSubmitClickListener(this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
