/*
 * Delete-button handler for one photo cell: it removes that cell's path from the publish
 * activity's photoPaths and then refreshes the grid so the change shows.
 */
package com.brimenex.powski.activity;

import android.view.View;

class RemovePhotoListener implements View.OnClickListener{

    final PublishPhotoGridAdapter adapter;
    final String photoPath;

    RemovePhotoListener(PublishPhotoGridAdapter adapter, String photoPath){
        this.adapter=adapter;
        this.photoPath=photoPath;
    }

    @Override
    public void onClick(View view) {

        this.adapter.activity.photoPaths.remove(this.photoPath);
        this.adapter.activity.refreshPhotoGrid();

    }
}
