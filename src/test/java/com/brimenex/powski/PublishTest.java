/*
 * Drives PublishTimelineActivity, started from the timeline tab, and checks what reaches the
 * server. publishFromTimeline clicks a publish button, checks the request code and the type extra,
 * and builds the activity from the started intent. choose answers the photo chooser that the
 * activity opened. publish fills in the text and taps the top bar's right button. It then checks
 * one of two outcomes: a refusal toast with the activity still open, or a finished activity with
 * RESULT_OK and a UserDidPublishContent broadcast.
 */
package com.brimenex.powski;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brimenex.powski.activity.LoginActivity;
import com.brimenex.powski.activity.MainActivity;
import com.brimenex.powski.activity.PhotoChooserActivity;
import com.brimenex.powski.activity.PublishTimelineActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Publishing a status and publishing photos from the timeline tab. */
public class PublishTest extends AppTestCase {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so file names may
     * repeat from test to test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ArrayList<String> photos(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File f = folder.newFile(name);
            // The ImageIO format name is the file name from its third character on, so each name
            // needs a one-letter stem and a dot: "a.png" gives png, "b.jpg" gives jpg.
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), name.substring(2), f);
            paths.add(f.getPath());
        }
        return paths;
    }

    /** Clicks a publish button of the timeline tab and opens what it started. */
    static PublishTimelineActivity publishFromTimeline(int button, String type, int requestCode) {
        MainActivity main = WebPagesTest.tab(1);
        main.findViewById(button).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type, started.intent.getStringExtra("type"));
        // Building the activity from the started intent gives it the same type extra the app would
        // pass.
        return Robolectric.buildActivity(PublishTimelineActivity.class, started.intent).setup().get();
    }

    static void publish(PublishTimelineActivity a, String text, int refusal) {
        ((TextView) a.findViewById(R.id.text)).setText(text);
        a.findViewById(R.id.top_bar_right_btn_btn).performClick();
        // A nonzero refusal is the string resource of the expected toast; zero means the publish
        // must succeed.
        if (refusal != 0) {
            // Idles the main looper so that work posted by the click has run before the latest
            // toast is read.
            shadowOf(a.getMainLooper()).idle();
            assertEquals(a.getString(refusal), ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        } else {
            // The activity finishes only after the server answers, so the test polls for
            // isFinishing.
            waitFor(a::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            // Searches every broadcast sent on the application, not only the last one.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> "UserDidPublishContent".equals(i.getAction())));
        }
    }

    static void choose(PublishTimelineActivity a, int result, ArrayList<String> photos) {
        IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PhotoChooserActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // The photos list is attached whatever the result code; a cancel passes null for it.
        shadowOf(a).receiveResult(chooser.intent, result, new Intent().putStringArrayListExtra("photos", photos));
    }

    @Test
    public void statusIsPosted() throws Exception {
        loginAs("alice");
        PublishTimelineActivity a = publishFromTimeline(R.id.publish_status_btn, "status", PublishTimelineActivity.requestCodeRetake);
        publish(a, "今天粉雪", 0);
        assertEquals("今天粉雪", server.statuses().get(0).getString("status"));
    }

    @Test
    public void chosenPhotosArePosted() throws Exception {
        loginAs("alice");
        PublishTimelineActivity a = publishFromTimeline(R.id.publish_photos_btn, "photos", PublishTimelineActivity.requestCodeEdit);
        choose(a, Activity.RESULT_OK, photos("a.png", "b.jpg"));
        // Two chosen files give two photo tiles.
        assertEquals(3, ((GridView) a.findViewById(R.id.gird_view)).getAdapter().getCount()); // and the add tile
        publish(a, "雪景", 0);

        JSONObject post = server.posts().get(0);
        assertEquals("雪景", post.getString("text"));
        JSONArray urls = post.getJSONArray("imageURLs");
        // Compares the upload keys in their iteration order with the post's two URLs, so both the
        // count and the order must match.
        assertEquals(new ArrayList<>(server.uploads().keySet()), Arrays.asList(urls.getString(0), urls.getString(1)));
        // Every upload key must map to stored content.
        assertFalse(server.uploads().containsValue(null));
    }

    @Test
    public void statusNeedsLoginAndText() throws Exception {
        MainActivity main = WebPagesTest.tab(1);
        // While logged out, the status button opens LoginActivity instead of the publish screen.
        main.findViewById(R.id.publish_status_btn).performClick();
        assertEquals(LoginActivity.class.getName(), WebPagesTest.started(main));

        loginAs("alice");
        // Built directly with only the type extra, bypassing the tab; the empty text must be
        // refused with the status-empty toast.
        publish(Robolectric.buildActivity(PublishTimelineActivity.class,
                new Intent().putExtra("type", "status")).setup().get(), "", R.string.publish_status_empty);
        assertTrue(server.statuses().isEmpty());
    }

    @Test
    public void photosAreRequiredToPublish() throws Exception {
        loginAs("alice");
        PublishTimelineActivity a = publishFromTimeline(R.id.publish_photos_btn, "photos", PublishTimelineActivity.requestCodeEdit);
        GridView grid = (GridView) a.findViewById(R.id.gird_view);
        // Cancelling the first chooser leaves only the add tile.
        choose(a, Activity.RESULT_CANCELED, null);
        ListAdapter tiles = grid.getAdapter();
        assertEquals(1, tiles.getCount()); // the add tile

        // Tapping the add tile's view opens the chooser again, and choose then answers it.
        tiles.getView(0, null, grid).findViewById(R.id.add_photo).performClick();
        choose(a, Activity.RESULT_OK, photos("c.png"));
        assertEquals(2, grid.getAdapter().getCount());
        // The first tile's delete button removes the chosen photo, which leaves only the add tile
        // again.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.del_btn).performClick();
        assertEquals(1, grid.getAdapter().getCount());

        publish(a, "", R.string.publish_photos_empty);
        // After the refusal, nothing may have been uploaded.
        assertTrue(server.uploads().isEmpty());
    }
}
