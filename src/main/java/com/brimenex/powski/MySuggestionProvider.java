/*
 * Registers a recent-search suggestions provider under AUTHORITY; code that records queries must
 * use the same authority and mode.
 */
package com.brimenex.powski;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent mountain searches that MountainSearchResultActivity saves.
 */
public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "com.brimenex.powski.MySuggestionProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
