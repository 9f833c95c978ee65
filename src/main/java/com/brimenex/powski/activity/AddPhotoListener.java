/*
 * Opens the photo chooser of the adapter's publish screen when the add-photo cell is clicked,
 * reaching it through the adapter's activity reference.
 */
package com.brimenex.powski.activity;

import android.view.View;

/*监听添加照片*/
class AddPhotoListener implements  View.OnClickListener{

    final PublishPhotoGridAdapter adapter;
    AddPhotoListener(PublishPhotoGridAdapter adapter){

        this.adapter=adapter;

    }
    @Override
    public void onClick(View v) {

        //添加一张滑雪风景图片
        this.adapter.activity.openPhotoChooser();
    }
}
