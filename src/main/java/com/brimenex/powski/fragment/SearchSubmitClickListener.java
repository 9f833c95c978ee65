package com.brimenex.powski.fragment;

import android.view.View;

class SearchSubmitClickListener implements android.view.View.OnClickListener {
    final SearchTextWatcher t;

    SearchSubmitClickListener(SearchTextWatcher watcher) {
        t = watcher;
    }

    @Override
    public void onClick(View v) {
        // Reads the text at click time, not the text when the listener was set.
        t.f.startSearch(t.text.getText().toString());
    }
}
