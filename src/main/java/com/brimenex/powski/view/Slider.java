/*
 * Image carousel on a ViewPager that pages endlessly through images from an ImageProvider. It
 * shows a row of indicator buttons, one per image, with the current one selected. setImageProvider
 * installs the adapter and the page listener. setIndicatorContainer and setImageProvider may come
 * in either order, since whichever comes second builds the indicators.
 */
package com.brimenex.powski.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimenex.powski.R;

import java.util.ArrayList;

public class Slider extends android.support.v4.view.ViewPager{

    /**
     * Kept for the adapter and the indicators, which create views with it.
     */
    Context context;
    private ViewGroup indicatorContainer;
    /**
     * One button per image, rebuilt by refreshIndicators and read by SliderPageListener to move
     * the selection.
     */
    Button[] indicators;
    ImageProvider imageProvider;

    public Slider(Context context) {
        super(context);
        this.context = context;
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIndicatorContainer(ViewGroup container) {
        indicatorContainer = container;

        if (imageProvider != null) {
            refreshIndicators();
        }
    }

    public void setImageProvider(ImageProvider imageProvider) {
        this.imageProvider = imageProvider;

        // Starts empty; the adapter fills it as pages are created.
        ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

        setAdapter(new SliderAdapter(this, imageViews));
        // The listener reads indicators, so the indicator container should be set before pages
        // change.
        setOnPageChangeListener(new SliderPageListener(this));

        if (indicatorContainer != null) {
            refreshIndicators();
        }
    }

    /**
     * The container is cleared first, so it always holds one full set.
     */
    private void refreshIndicators() {
        if (this.imageProvider != null) {
            // Sized to the current count, so a changed count gets a new array.
            indicators = new Button[imageProvider.getImageCount()];
            indicatorContainer.removeAllViews();

            for (int i = 0; i < imageProvider.getImageCount(); i++) {
                Button indicator = new Button(context);
                // These 10 by 10 pixel params are replaced when the button is added with the 20 by
                // 20 params below.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(10, 10);
                indicator.setLayoutParams(lp);
                indicators[i] = indicator;
                indicators[i].setBackgroundDrawable(context.getResources().getDrawable(R.drawable.slider_focus_indicator));
                indicator.setSelected(false);
                // Each indicator takes 20 by 20 pixels plus 8 pixels on each side, so three images
                // need 3 × 36 = 108 pixels of width.
                LinearLayout.LayoutParams lc = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(20, 20)
                );
                lc.leftMargin = 8;
                lc.rightMargin = 8;
                indicatorContainer.addView(indicator, lc);
            }

            // Marks the first image, matching the pager's starting page 0.
            if (indicators.length > 0) {
                indicators[0].setSelected(true);
            }
        }
    }
}
