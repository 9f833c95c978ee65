/*
 * Handles the choice made in a photo source dialog. Item 0 opens a system content picker for
 * images, and item 1 starts the camera. Results return to the activity's onActivityResult with
 * REQUEST_PICK_IMAGE or REQUEST_TAKE_PHOTO.
 */
package com.brimenex.powski.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class PhotoSourceChoiceListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    PhotoSourceChoiceListener(BaseActivity activity){
        this.activity= activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is the position of the tapped item; any value other than 0 or 1 does nothing.
        switch (which){
            case  0:
            {
                //选择本地图片
                Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getIntent.setType("image/*");
                // Lets the picker return several images at once; a picker that does not honour
                // this extra returns a single image.
                getIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                Intent chooserIntent = Intent.createChooser(getIntent, "Choose a Picture");
                activity.startActivityForResult(chooserIntent, BaseActivity.REQUEST_PICK_IMAGE);
            }
            break;
            case 1:
            {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(takePictureIntent, BaseActivity.REQUEST_TAKE_PHOTO);
                }
            }
            break;
        }
    }
}
