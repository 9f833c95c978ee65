/*
 * Page-change callback for the gallery pager that ignores the selected position; the activity it
 * stores is not used here.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.GalleryWidget.BasePagerAdapter;

//滑动接口的监听器
class GalleryPageListener implements BasePagerAdapter.PageSelectListener{

    final GalleryUrlActivity activity;

    GalleryPageListener(GalleryUrlActivity activity){
        this.activity= activity;
    }
    @Override
    public void onPageSelected(int position) {

    }
}
