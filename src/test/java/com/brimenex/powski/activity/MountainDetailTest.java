/*
 * Exercises the mountain detail screen and the screens it opens, against the server from
 * AppTestCase, and provides static helpers that the other activity tests import. http calls the
 * server directly for setup and for server-side checks, review registers a new user and posts a
 * review, and detail opens a screen and waits until it is loaded. find, text, detailRows and
 * starColor read the view tree. The tests cover the rendered fields, the review summary, the
 * forecast, the photo slider, the map and its lifecycle, the fallbacks for missing data, and the
 * favourite and skied toggles.
 */
package com.brimenex.powski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.brimenex.powski.view.Slider;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.views.MapView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import apiserver.ApiServer;

/** A list row opens the mountain's detail; its address opens the map. */
public class MountainDetailTest extends AppTestCase {

    /** Calls the stand-in server as another client would; answers "status body". */
    static String http(ApiServer server, String method, String path, String token, String json) throws Exception {
        // Sends a request outside the app's client. The token header is set only when a token is
        // given, and a UTF-8 JSON body is sent only when json is non-null.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (json != null) {
            // getOutputStream requires doOutput to be set first.
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        // A non-200 body comes from the error stream, which is null when the server sent none. In
        // that case only the status and a space are returned; for example, a 404 with no body
        // gives "404 ". Callers test the prefix with startsWith, or strip "200 " with
        // substring(4).
        InputStream in = code == 200 ? c.getInputStream() : c.getErrorStream();
        return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Posts a review of the mountain by a new user with that nickname. */
    static void review(ApiServer server, String mountainId, String nickname, int rating, String content) throws Exception {
        String token = server.register(nickname + "@example.com", "secret1", nickname).getString("token");
        http(server, "POST", "/Mountains/" + mountainId + "/Reviews", token,
                new JSONObject().put("rating", rating).put("content", content).toString());
    }

    /** The detail screen of a mountain, opened with the intent a list row builds, once loaded. */
    static MountainDetailActivity detail(String mountainId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MountainDetailActivity.class)
                .putExtra("mountainId", mountainId);
        MountainDetailActivity activity = Robolectric.buildActivity(MountainDetailActivity.class, intent).setup().get();
        // The scroll view becoming visible is taken as the sign that the mountain's data is on
        // screen.
        waitFor(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The first view of that type in the tree. */
    static <T> T find(View v, Class<T> type) {
        // Searches depth-first in pre-order: the view itself, then each child subtree in order.
        // The first match in that order is returned, or null if there is none.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The instanceof check in the loop condition stops the search at leaf views before the
        // cast is made.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        // Searches from the decor view, so the id lookup covers the whole window.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The title and value of each detail row. */
    static String detailRows(MountainDetailActivity a) {
        // Each child row must contain itemTitleTextView and itemDetailTextView. Each row is
        // appended as title=value followed by a semicolon, for example 雪道数=38;.
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.detailItemsContainer);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.append(text(rows.getChildAt(i), R.id.itemTitleTextView)).append('=')
                    .append(text(rows.getChildAt(i), R.id.itemDetailTextView)).append(';');
        }
        return out.toString();
    }

    static int starColor(MountainDetailActivity a, int id) {
        // Stars are distinguished by their background colour, so each star's background must be a
        // ColorDrawable.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void rowOpensDetailWithEveryField() throws Exception {
        // Two reviews of mountain 1 are posted, the 5-star one last, so the detail screen has both
        // a review count and a latest review to show.
        review(server, "1", "老王", 2, "雪质一般");
        review(server, "1", "小李", 5, "雾凇太美了");
        // The activity is made visible, and the test then waits until a row's name view exists,
        // meaning rows have been rendered.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.mtNameTextView) != null);
        ListView list = (ListView) main.findViewById(R.id.list_view);
        // The position is offset by the header count so that the first data row is clicked, not a
        // header.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ActivityController<MountainDetailActivity> screen = Robolectric.buildActivity(MountainDetailActivity.class, opened).setup();
        MountainDetailActivity a = screen.get();
        waitFor(() -> a.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);

        assertEquals("雾凇谷滑雪场", text(a, R.id.mountainNameTextView));
        // The expected rows fix both the row order and the units the screen appends to the
        // numbers.
        assertEquals("雪道数=38;缆车数=9;年均降雪=420厘米;落差=610米;最低海拔=520米;最高海拔=1130米;"
                + "电话=+86 432 6000 1888;网站=http://www.rimevalley.example;", detailRows(a));
        assertEquals("雾凇谷路1号，吉林省，中国", text(a, R.id.addressTextView));
        assertEquals("2条点评", text(a, R.id.mountainReviewTextView));
        int on = a.getResources().getColor(R.color.main_color);
        int off = a.getResources().getColor(R.color.star_off);
        // With reviews rated 2 and 5, the test expects star 4 lit and star 5 unlit.
        assertEquals(on, starColor(a, R.id.rating_star_4));
        assertEquals(off, starColor(a, R.id.rating_star_5));
        // The latest review shown is the one posted last.
        assertEquals("小李", text(a, R.id.reviewNickNameTextView));
        assertEquals("雾凇太美了", text(a, R.id.reviewContentTextView));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lastReviewContainer).getVisibility());
        assertTrue(text(a, R.id.mtDescTextView).startsWith("雾凇谷位于长白山余脉，冬季松花江水汽在林间凝成雾凇，"));

        ViewGroup forecast = (ViewGroup) a.findViewById(R.id.weatherItemContainer);
        assertEquals(5, forecast.getChildCount());
        assertEquals("-9°C", text(forecast.getChildAt(0), R.id.weatherTempTextView));
        assertEquals("10cm", text(forecast.getChildAt(2), R.id.weatherSnowTextView));
        // The first forecast day must be labelled with today's weekday. The date is the current
        // time truncated to a whole day of 86400000 ms; for example, 1.5 days' worth of
        // milliseconds truncates to the start of day 1.
        assertEquals(new SimpleDateFormat("EEE").format(new Date(System.currentTimeMillis() / 86400000 * 86400000)),
                text(forecast.getChildAt(0), R.id.weatherDateTextView));

        Slider slider = (Slider) a.findViewById(R.id.slider);
        // The slider's adapter has pages, while the dot indicator has exactly three dots, with the
        // first one selected.
        assertTrue(slider.getAdapter().getCount() > 0);
        ViewGroup dots = (ViewGroup) a.findViewById(R.id.viewGroup);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        for (int page = 1; page <= 6; page++) {
            slider.setCurrentItem(page, false); // past the last of the three photos
        }
        assertEquals(3, slider.getChildCount()); // the page shown and one on each side

        // The MapView may be nested below the mapView id, hence the tree search. Its single marker
        // must sit at the mountain's coordinates, compared within 1e-9.
        MapView map = find(a.findViewById(R.id.mapView), MapView.class);
        List<MarkerOptions> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals(43.62, markers.get(0).getPosition().getLatitude(), 1e-9);
        assertEquals(126.95, markers.get(0).getPosition().getLongitude(), 1e-9);

        // The read-all button starts WebViewActivity, which must load the full description through
        // loadDataWithBaseURL.
        a.findViewById(R.id.readAllDescBtn).performClick();
        Intent readAll = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), readAll.getComponent().getClassName());
        // a finger tapped "read all": the screen is in touch mode, so no view takes focus on its own
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, readAll).setup().get();
        // Idling the main looper runs the posted work, so the HTML is loaded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data
                .contains("雪场拥有初、中、高级雪道共38条"));
        // Taking the detail screen through pause, stop and destroy must bring the map to its
        // destroyed state.
        screen.pause().stop().destroy();
        assertEquals("destroyed", map.getLifecycleState());
    }

    @Test
    public void addressOpensMapCentredOnTheMountain() {
        // Mountain 11 has a negative longitude, so the sign must survive through to the marker and
        // the map centre.
        MountainDetailActivity a = detail("11");
        a.findViewById(R.id.addressTextView).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        // The map screen is built from the intent the address click started. Its title is the
        // mountain name, and its single marker and its centre are both at the mountain's
        // coordinates.
        MapActivity m = Robolectric.buildActivity(MapActivity.class, opened).setup().get();

        assertEquals("灰熊湾滑雪场", text(m, R.id.top_bar_title));
        MapView map = find(m.findViewById(R.id.mapView), MapView.class);
        List<MarkerOptions> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals("灰熊湾滑雪场", markers.get(0).getTitle());
        assertEquals(39.6, markers.get(0).getPosition().getLatitude(), 1e-9);
        assertEquals(-106.35, markers.get(0).getPosition().getLongitude(), 1e-9);
        assertEquals(39.6, map.getCenterCoordinate().getLatitude(), 1e-9);
        assertEquals(-106.35, map.getCenterCoordinate().getLongitude(), 1e-9);
        // After setup, the map must be resumed together with the activity.
        assertEquals("resumed", map.getLifecycleState());
    }

    @Test
    public void bareMountainShowsNaNoForecastNoReviewAndCutOverview() throws Exception {
        // Reads ApiServer's private mountains list by reflection. The test relies on index 1 being
        // the mountain that detail("2") opens, so the edits below change what the server returns
        // for it.
        java.lang.reflect.Field f = ApiServer.class.getDeclaredField("mountains");
        f.setAccessible(true);
        JSONObject m = ((List<JSONObject>) f.get(server)).get(1);
        // Builds an overview of 30 numbered sentences wrapped in a p element, far longer than 200
        // characters.
        StringBuilder overview = new StringBuilder("<p>");
        for (int i = 0; i < 30; i++) {
            overview.append("第").append(i).append("段介绍文字。");
        }
        // With the forecast removed, the screen must show no forecast rows. The test also expects
        // an N/A snowfall row, no reviews and no latest review.
        m.remove("forecast");
        m.put("overview", overview.append("</p>").toString());

        MountainDetailActivity a = detail("2");
        assertTrue(detailRows(a).contains("年均降雪=N/A;"));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.weatherItemContainer)).getChildCount());
        assertEquals("0条点评", text(a, R.id.mountainReviewTextView));
        assertEquals(a.getResources().getColor(R.color.star_off), starColor(a, R.id.rating_star_1));
        assertEquals(View.GONE, a.findViewById(R.id.lastReviewContainer).getVisibility());
        String shown = text(a, R.id.mtDescTextView);
        // The shown description is cut to 200 characters and begins with text rather than the p
        // tag. The read-all button still passes the full original HTML in the html extra.
        assertEquals(200, shown.length());
        assertTrue(shown.startsWith("第0段介绍文字。第1段"));
        a.findViewById(R.id.readAllDescBtn).performClick();
        assertEquals(m.getString("overview"), shadowOf(a).getNextStartedActivity().getStringExtra("html"));
    }

    @Test
    public void favouriteAndSkiedLoadAndToggleOnTheServer() throws Exception {
        // Mountain 3 is made a favourite on the server before the screen opens, so the button must
        // become selected from loading alone.
        loginAs("skier");
        String token = com.brimenex.powski.common.UserSession.getInstance().getToken();
        http(server, "POST", "/User/me/Favorites/", token, "{\"id\":\"3\"}");
        MountainDetailActivity a = detail("3");
        View favorite = a.findViewById(R.id.favoriteBtn);
        View skied = a.findViewById(R.id.skiedBtn);
        waitFor(favorite::isSelected);

        // Each toggle is checked on the server. Marking skied makes /User/me/Mountains/3 answer
        // 200, unfavouriting makes /User/me/Favorites/3 answer 404, and the skied state stays set.
        skied.performClick();
        waitFor(skied::isSelected);
        assertTrue(http(server, "GET", "/User/me/Mountains/3", token, null).startsWith("200"));
        favorite.performClick();
        waitFor(() -> !favorite.isSelected());
        assertTrue(http(server, "GET", "/User/me/Favorites/3", token, null).startsWith("404"));
        assertTrue(skied.isSelected());
    }

    @Test
    public void favouriteLoggedOutOpensLogin() {
        // While logged out, the favourite button starts the login screen instead and stays
        // unselected.
        MountainDetailActivity a = detail("3");
        a.findViewById(R.id.favoriteBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!a.findViewById(R.id.favoriteBtn).isSelected());
    }
}
