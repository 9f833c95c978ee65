package com.brimenex.powski.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimenex.powski.AppTestCase;
import com.brimenex.powski.R;
import com.brimenex.powski.WebPagesTest;
import com.brimenex.powski.activity.GalleryUrlActivity;
import com.brimenex.powski.activity.MainActivity;
import com.brimenex.powski.view.WebImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The photo gallery of given images, and the continent video map. */
public class GalleryAndVideoTest extends AppTestCase {

    static Set<String> pageUrls(ViewPager pager) {
        Set<String> out = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            out.add(((WebImageView) pager.getChildAt(i)).url);
        }
        return out;
    }

    @Test
    public void galleryPagesTheGivenImages() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                server.getUrl() + "/a.jpg", server.getUrl() + "/b.jpg", server.getUrl() + "/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryUrlActivity.class).putExtra("urls", urls);
        GalleryUrlActivity a = Robolectric.buildActivity(GalleryUrlActivity.class, intent).setup().visible().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewer);
        waitFor(() -> pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(new HashSet<>(urls.subList(0, 2)), pageUrls(pager));

        pager.setCurrentItem(2, false);
        waitFor(() -> true);
        assertEquals(new HashSet<>(urls.subList(1, 3)), pageUrls(pager));
    }

    @Test
    public void videoMapPlacesMarkersAndAClickOpensTheDescription() {
        MainActivity a = WebPagesTest.tab(4);
        ViewGroup worldMap = (ViewGroup) a.findViewById(R.id.worldmapContainer);
        waitFor(() -> worldMap.getChildCount() == 5);
        String[] names = {"亚洲", "欧洲", "澳洲", "南美", "北美"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) worldMap.getChildAt(i)).getText().toString());
        }
        assertEquals(worldMap.getWidth() * 0.7f, worldMap.getChildAt(0).getX(), 1f);

        worldMap.getChildAt(1).performClick();
        waitFor(() -> true);
        Tab1Container tab = (Tab1Container) a.getSupportFragmentManager().findFragmentByTag("video");
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.container) instanceof VideoDescription);

        a.onBackPressed();
        waitFor(() -> true);
        assertFalse(a.isFinishing());
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.container) instanceof VideoFragment);
    }
}
