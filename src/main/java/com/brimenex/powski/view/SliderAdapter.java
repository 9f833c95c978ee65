/*
 * Pager adapter for Slider that reports a near-endless page count and maps each page position to
 * an image by position modulo image count. Each page it creates is an ImageView tagged with its
 * URL and loaded through the app's Volley image loader. Views are kept in a shared list so that
 * destroyItem can find them by URL and remove them.
 */
package com.brimenex.powski.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brimenex.powski.common.AppController;

import java.util.ArrayList;

class SliderAdapter extends PagerAdapter {
    final Slider slider;
    final ArrayList views;

    SliderAdapter(Slider slider, ArrayList views) {
        this.slider = slider;
        this.views = views;
    }

    @Override
    public int getCount() {
        // Zero images give zero pages; otherwise Integer.MAX_VALUE pages let the user keep
        // swiping, with positions wrapping over the images.
        if (this.slider.imageProvider.getImageCount() == 0) {
            return 0;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are matched by the URL in their tag; the position is wrapped with modulo, as in
        // instantiateItem.
        String key = slider.imageProvider.getImageUrl(position % slider.imageProvider.getImageCount());
        // Remove views for recycling
        for (int k = 0; k < views.size(); k++) {
            ImageView v  = (ImageView)views.get(k);

            // Every stored view whose tag equals the URL counts as a match.
            if (v.getTag().equals(key)) {
                ((android.support.v4.view.ViewPager) container).removeView((View) views.get(k));
                views.remove(k);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        ImageView imageView = new ImageView(slider.context);
        ((android.support.v4.view.ViewPager) container).addView(imageView, 0);

        if (slider.imageProvider.getImageCount() == 0) {
            return null;
        }

        // Wraps the position so the slider can scroll endlessly
        final int index = i % slider.imageProvider.getImageCount();

        String key = slider.imageProvider.getImageUrl(index);

        imageView.setTag(key);

        // The callback crops the bitmap to the slider's size when it arrives.
        AppController.getInstance().getImageLoader().get(key, new ImageLoadCallback(this, imageView));

        views.add(imageView);

        return imageView;
    }
}
