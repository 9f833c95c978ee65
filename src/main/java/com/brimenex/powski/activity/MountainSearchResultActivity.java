/*
 * Saves search queries as recent suggestions: the launching intent and any later one delivered
 * through onNewIntent both go to saveSearchQuery, which stores the query only for ACTION_SEARCH
 * intents.
 */
package com.brimenex.powski.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;

import com.brimenex.powski.MySuggestionProvider;
import com.brimenex.powski.R;

public class MountainSearchResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        saveSearchQuery(getIntent());
    }

    /**
     * getIntent still returns the old intent when the activity is reused, so the new one is handed
     * over directly.
     */
    @Override
    protected void onNewIntent(Intent intent){
        saveSearchQuery(intent);
    }

    private void saveSearchQuery(Intent intent){
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE);
            // A null second argument stores the query with no second display line.
            suggestions.saveRecentQuery(query, null);
        }
    }


}
