/*
 * Tests the review form reached from the detail screen and the review list screen, against the
 * server from AppTestCase, using MountainDetailTest's static helpers. openForm follows the detail
 * screen's review button through a for-result start and builds the form from that intent. The form
 * tests check that an existing review is loaded, that star clicks set the rating, and that a
 * rating is required to submit. The list tests check newest-first order, filtering by mountain,
 * and the error path.
 */
package com.brimenex.powski.activity;

import static com.brimenex.powski.activity.MountainDetailTest.detail;
import static com.brimenex.powski.activity.MountainDetailTest.http;
import static com.brimenex.powski.activity.MountainDetailTest.review;
import static com.brimenex.powski.activity.MountainDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.brimenex.powski.common.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Writing a review from the detail screen, and the mountain's review list. */
public class ReviewTest extends AppTestCase {

    /** The review form as the detail screen's review button opens it. */
    ReviewFormActivity openForm(String mountainId) {
        MountainDetailActivity a = detail(mountainId);
        a.findViewById(R.id.reviewBtn).performClick();
        // The form must be started for a result with requestCodeEdit, and the test checks that
        // code before building the form.
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MountainDetailActivity.requestCodeEdit, opened.requestCode);
        ReviewFormActivity form = Robolectric.buildActivity(ReviewFormActivity.class, opened.intent).setup().visible().get();
        waitFor(() -> true);
        return form;
    }

    @Test
    public void ownReviewLoadedThenStarsAndTextPosted() throws Exception {
        loginAs("reviewer");
        String token = UserSession.getInstance().getToken();
        // A 3-star review exists before the form opens, so the form must show its text with star 3
        // selected and star 4 not.
        http(server, "POST", "/Mountains/5/Reviews", token, "{\"rating\":3,\"content\":\"旧点评\"}");
        ReviewFormActivity form = openForm("5");
        EditText content = (EditText) form.findViewById(R.id.contentText);
        waitFor(() -> content.getText().toString().equals("旧点评"));
        assertTrue(form.findViewById(R.id.rating_star_3).isSelected());
        assertFalse(form.findViewById(R.id.rating_star_4).isSelected());

        // Clicking star 5, changing the text and submitting replaces the review. The form finishes
        // with requestCodeEdit as its result code, and the server's copy then has rating 5 and the
        // new text.
        form.findViewById(R.id.rating_star_5).performClick();
        content.setText("新的点评");
        form.findViewById(R.id.reviewSubmitBtn).performClick();
        waitFor(form::isFinishing);
        assertEquals(MountainDetailActivity.requestCodeEdit, shadowOf(form).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // substring(4) drops the "200 " prefix that http puts before the body.
        JSONObject mine = new JSONObject(http(server, "GET", "/Mountains/5/Reviews/me", token, null).substring(4));
        assertEquals(5, mine.getInt("rating"));
        assertEquals("新的点评", mine.getString("content"));
    }

    @Test
    public void noStarIsRefusedAndFewerStarsDeselect() throws Exception {
        loginAs("newcomer");
        ReviewFormActivity form = openForm("5");
        ((EditText) form.findViewById(R.id.contentText)).setText("还行");
        // Submitting with text but no star is refused with a toast. The form stays open, and the
        // server still answers 404 for this user's review.
        form.findViewById(R.id.reviewSubmitBtn).performClick();
        waitFor(() -> true);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(http(server, "GET", "/Mountains/5/Reviews/me", UserSession.getInstance().getToken(), null)
                .startsWith("404"));

        // Clicking star 4 and then star 2 shows that a lower click deselects the higher stars:
        // star 2 is selected, star 3 is not, and RatingValidator reads the value as 2.
        form.findViewById(R.id.rating_star_4).performClick();
        form.findViewById(R.id.rating_star_2).performClick();
        assertTrue(form.findViewById(R.id.rating_star_2).isSelected());
        assertFalse(form.findViewById(R.id.rating_star_3).isSelected());
        assertEquals(2, new RatingValidator(form).getValue());
    }

    @Test
    public void reviewListShowsTheMountainsReviewsNewestFirst() throws Exception {
        // Two reviews go to mountain 6 and one to mountain 7. The list for mountain 6 must show
        // exactly two, newest first, so the review posted second comes first.
        review(server, "6", "阿明", 4, "雪道宽");
        review(server, "6", "小雪", 2, "人太多");
        review(server, "7", "路人", 1, "别的雪场");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewListActivity.class).putExtra("id", "6");
        ReviewListActivity a = Robolectric.buildActivity(ReviewListActivity.class, intent).setup().visible().get();
        ListView list = (ListView) a.findViewById(R.id.list_view);
        // Footer views are subtracted so that only review rows are counted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("小雪", text(first, R.id.nicknameTextView));
        assertEquals("人太多", text(first, R.id.reviewContentTextView));
        assertEquals("阿明", text(second, R.id.nicknameTextView));
        // The date line must start with today's yyyy-MM-dd, since the reviews were just posted.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(first, R.id.reviewDateTextView).startsWith(today));
    }

    @Test
    public void listLoadErrorStopsTheSpinnerAndShowsTheServersText() {
        // Mountain 99 does not exist on the server. Its error text must appear as a toast, and the
        // refresh spinner must stop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewListActivity.class).putExtra("id", "99");
        ReviewListActivity a = Robolectric.buildActivity(ReviewListActivity.class, intent).setup().visible().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("雪场不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.swipe_container)).isRefreshing());
    }
}
