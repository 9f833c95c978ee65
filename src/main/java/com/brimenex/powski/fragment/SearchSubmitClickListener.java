/*
 * Starts a search with whatever the watcher's EditText holds at click time, using the watcher's
 * fragment and field.
 */
package com.brimenex.powski.fragment;

import android.view.View;

class SearchSubmitClickListener implements android.view.View.OnClickListener {
    final SearchTextWatcher watcher;

    SearchSubmitClickListener(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        watcher.fragment.startSearch(watcher.text.getText().toString());
    }
}
