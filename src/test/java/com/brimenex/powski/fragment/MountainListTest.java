package com.brimenex.powski.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.brimenex.powski.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mountains tab, its continent filter and JsonListAdapter's paging. */
public class MountainListTest extends AppTestCase {

    MainActivity activity;
    MountainListFragment fragment;

    /** Opens the mountains tab; the list pages by pageSize rows. */
    void open(int pageSize) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (MountainListFragment) activity.getSupportFragmentManager().findFragmentByTag("mountains")
                .getChildFragmentManager().findFragmentById(R.id.container);
        fragment.getAdapter().pageSize = pageSize;
    }

    /** The mountain names of the list's rows, as each row shows it when scrolled to. */
    List<String> names() {
        List<String> out = new ArrayList<>();
        ListView list = fragment.getListView();
        for (int i = 0; i < fragment.getAdapter().getCount(); i++) {
            View row = fragment.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.mtNameTextView)).getText().toString());
        }
        return out;
    }

    Button continent(int label) {
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.worldmapContainer);
        for (int i = 0; i < map.getChildCount(); i++) {
            View v = map.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(activity.getString(label))) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + activity.getString(label));
    }

    @Test
    public void continentsFilterRefreshReloadsFooterPages() {
        open(2);
        waitFor(() -> names().size() == 2);
        assertEquals(Arrays.asList("雾凇谷滑雪场", "云杉岭滑雪度假村"), names());
        assertEquals(View.VISIBLE, fragment.footerView.getVisibility());

        fragment.footerView.performClick();
        waitFor(() -> names().size() == 3);
        assertEquals("白鹤山滑雪场", names().get(2));
        assertEquals(View.GONE, fragment.footerView.getVisibility());

        continent(R.string.continant_europe).performClick();
        waitFor(() -> names().contains("银冠峰雪场"));
        assertEquals(Arrays.asList("银冠峰雪场", "蓝冰湖滑雪场"), names());
        assertTrue(continent(R.string.continant_europe).isSelected());
        assertFalse(continent(R.string.continant_asia).isSelected());

        fragment.footerView.performClick();
        waitFor(() -> names().size() == 3);
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> names().size() == 2);
        assertEquals(Arrays.asList("银冠峰雪场", "蓝冰湖滑雪场"), names());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void eachContinentButtonFiltersItsContinentAlone() {
        open(20);
        waitFor(() -> names().size() == 3);
        assertTrue(continent(R.string.continant_asia).isSelected());
        int[] labels = {R.string.continant_oceania, R.string.continant_asia};
        String[][] expected = {{"南十字雪原", "凯拉峰滑雪场"}, {"雾凇谷滑雪场", "云杉岭滑雪度假村", "白鹤山滑雪场"}};
        for (int i = 0; i < labels.length; i++) {
            continent(labels[i]).performClick();
            List<String> want = Arrays.asList(expected[i]);
            waitFor(() -> names().equals(want));
            for (int other : labels) {
                assertEquals(other == labels[i], continent(other).isSelected());
            }
            assertFalse(continent(R.string.continant_europe).isSelected());
        }
    }

    @Test
    public void aFullPageKeepsTheFooterAndAnEmptyNextPageEndsTheList() {
        open(3);
        waitFor(() -> names().size() == 3);
        assertEquals(View.VISIBLE, fragment.footerView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_list_msg).getVisibility());
        fragment.footerView.performClick();
        waitFor(() -> fragment.footerView.getVisibility() == View.GONE);
        assertEquals(3, names().size());
    }
}
