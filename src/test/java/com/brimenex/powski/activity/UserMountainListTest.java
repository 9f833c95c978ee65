/*
 * Checks the list of a user's favourite or skied mountains, which the screen chooses by its type
 * extra, Favorites or Mountains, together with userId. Setup goes straight to the server through
 * MountainDetailTest.http, and names then reads the list row by row.
 */
package com.brimenex.powski.activity;

import static com.brimenex.powski.activity.MountainDetailTest.http;
import static com.brimenex.powski.activity.MountainDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.brimenex.powski.common.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's favourite and skied mountains, as the profile's buttons open them. */
public class UserMountainListTest extends AppTestCase {

    /**
     * The type string is passed unchanged; the two values used here match the path segments under
     * /User/me.
     */
    UserMountainListActivity open(String type, String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMountainListActivity.class)
                .putExtra("type", type).putExtra("userId", userId);
        return Robolectric.buildActivity(UserMountainListActivity.class, intent).setup().visible().get();
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // getCount includes footer views, so they are subtracted to read only mountain rows.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.mtNameTextView));
        }
        return out;
    }

    @Test
    public void favouritesAndSkiedListsOfTheUser() throws Exception {
        String me = loginAs("collector");
        String token = UserSession.getInstance().getToken();
        // Favourites 7 and 12 and skied mountain 1 are added for the logged-in user before any
        // list opens.
        http(server, "POST", "/User/me/Favorites/", token, "{\"id\":\"7\"}");
        http(server, "POST", "/User/me/Favorites/", token, "{\"id\":\"12\"}");
        http(server, "POST", "/User/me/Mountains/", token, "{\"id\":\"1\"}");

        UserMountainListActivity favorites = open("Favorites", me);
        ListView list = (ListView) favorites.findViewById(R.id.list_view);
        waitFor(() -> names(list).size() == 2);
        // The expected names put mountain 12 before mountain 7, the reverse of the order they were
        // added. Row 1 is therefore mountain 7, as the click check confirms.
        assertEquals(Arrays.asList("枫岭雪场", "南十字雪原"), names(list));
        assertEquals("我的收藏", text(favorites, R.id.top_bar_title));
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("7", shadowOf(favorites).getNextStartedActivity().getStringExtra("mountainId"));

        // The same screen opened with type Mountains must list the single skied mountain under a
        // different title.
        UserMountainListActivity skied = open("Mountains", me);
        ListView skiedList = (ListView) skied.findViewById(R.id.list_view);
        waitFor(() -> names(skiedList).size() == 1);
        assertEquals("雾凇谷滑雪场", names(skiedList).get(0));
        assertEquals("去过的雪场", text(skied, R.id.top_bar_title));
    }
}
