/*
 * Page listener for Slider that moves the indicator selection: it clears every indicator, then
 * selects the one for the new page's image.
 */
package com.brimenex.powski.view;

class SliderPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final Slider slider;

    SliderPageListener(Slider slider) {
        this.slider = slider;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < this.slider.indicators.length; i++) {
            this.slider.indicators[i].setSelected(false);
        }

        // Uses the same wrap as the adapter: with 3 images, page 7 selects indicator 1.
        this.slider.indicators[position % this.slider.imageProvider.getImageCount()].setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
