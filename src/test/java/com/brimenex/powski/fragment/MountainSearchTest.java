package com.brimenex.powski.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.brimenex.powski.activity.MainActivity;
import com.brimenex.powski.activity.MountainSearchResultActivity;
import com.brimenex.powski.activity.WrapperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Searching mountains from the list header, and the search intent's recent queries. */
public class MountainSearchTest extends AppTestCase {

    static WrapperActivity open(Intent intent) {
        WrapperActivity a = Robolectric.buildActivity(WrapperActivity.class, intent).setup().visible().get();
        waitFor(() -> true);
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The results WrapperActivity for that search text, as the search input screen opens it. */
    WrapperActivity results(String query) {
        Intent input = new Intent(RuntimeEnvironment.getApplication(), WrapperActivity.class)
                .putExtra("fragment_class_name", SearchInputFragment.class.getName())
                .putExtra("result_fragment_class_name", MountainListFragment.class.getName());
        WrapperActivity search = open(input);
        ((EditText) search.findViewById(R.id.top_bar_search_text)).setText(query);
        search.findViewById(R.id.findfriendscell).performClick();
        return open(shadowOf(search).getNextStartedActivity());
    }

    static List<String> names(WrapperActivity a) {
        ListView list = (ListView) a.findViewById(R.id.list_view);
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.mtNameTextView));
        }
        return out;
    }

    @Test
    public void headerOpensSearchResultsMatchTheTextEmptyQueryToasts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.mountain_search_edit_text) != null);
        main.findViewById(R.id.mountain_search_edit_text).performClick();
        WrapperActivity search = open(shadowOf(main).getNextStartedActivity());
        EditText input = (EditText) search.findViewById(R.id.top_bar_search_text);
        assertEquals("搜索雪场", input.getHint().toString());
        assertEquals(View.GONE, search.findViewById(R.id.top_bar).getVisibility());

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        input.setText("峰");
        assertEquals("查找：峰", text(search.getWindow().getDecorView(), R.id.search_text_view));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WrapperActivity found = open(shadowOf(search).getNextStartedActivity());
        waitFor(() -> names(found).size() == 3);
        assertEquals(Arrays.asList("银冠峰雪场", "凯拉峰滑雪场", "秃鹰峰滑雪场"), names(found));
        assertEquals("“峰”的搜索结果", text(found.findViewById(R.id.container), R.id.top_bar_title));
        assertEquals(0, ((ListView) found.findViewById(R.id.list_view)).getHeaderViewsCount());
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyMessage() {
        WrapperActivity found = results("珠穆朗玛");
        View empty = found.findViewById(R.id.empty_list_msg);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(names(found).isEmpty());
    }

    static List<String> recentQueries() {
        List<String> out = new ArrayList<>();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.brimenex.powski.MySuggestionProvider/suggestions"), null, null, null, null);
        while (c.moveToNext()) {
            out.add(c.getString(c.getColumnIndex("query")));
        }
        c.close();
        return out;
    }

    static Intent searchIntent(String query) {
        return new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(),
                MountainSearchResultActivity.class).putExtra(SearchManager.QUERY, query);
    }

    @Test
    public void searchIntentStoresTheQueryInRecentSuggestions() {
        Robolectric.buildActivity(MountainSearchResultActivity.class, searchIntent("雾凇")).setup();
        waitFor(() -> recentQueries().contains("雾凇"));
    }

    @Test
    public void newSearchIntentIsStoredAndAPlainOneIsNot() {
        ActivityController<MountainSearchResultActivity> c = Robolectric.buildActivity(MountainSearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MountainSearchResultActivity.class)
                        .putExtra(SearchManager.QUERY, "不算")).setup();
        c.newIntent(searchIntent("枫岭"));
        waitFor(() -> recentQueries().contains("枫岭"));
        assertEquals(Arrays.asList("枫岭"), recentQueries());
    }
}
