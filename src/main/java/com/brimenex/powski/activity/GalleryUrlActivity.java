/*
 * Builds a BasePagerAdapter over the URL list from the intent and attaches it to the ViewPager,
 * with GalleryPageListener told of each page change.
 */
package com.brimenex.powski.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.brimenex.powski.GalleryWidget.BasePagerAdapter;
import com.brimenex.powski.R;

import java.util.ArrayList;

/**
 * Pages through the images whose URLs come in the "urls" extra.
 */
public class GalleryUrlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // The list goes to the adapter as it is, and the pager shows one page for each entry.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(this, urls);
        pagerAdapter.setPageSelectListener(new GalleryPageListener(this));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewer);
        viewPager.setAdapter(pagerAdapter);
    }
}
