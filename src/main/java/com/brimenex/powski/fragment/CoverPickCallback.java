/*
 * Receives the images picked for the cover and uploads the first one with a PUT to /User/me/cover
 * while a progress dialog is shown. It hands the dialog to CoverUploadCallback, which dismisses it
 * when the request finishes.
 */
package com.brimenex.powski.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.brimenex.powski.R;
import com.brimenex.powski.activity.ImagePickListener;
import com.brimenex.powski.common.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delegation to handle user picked images Callback
 *
 */
class CoverPickCallback implements ImagePickListener {

    final CoverClickListener parent;

    CoverPickCallback(CoverClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onImagesPicked(ArrayList<Bitmap> bitmaps) {
        HashMap<String, Object> postValues = new HashMap<String, Object>();
        // Only the first bitmap is sent, and an empty list makes get(0) throw.
        postValues.put("image", bitmaps.get(0));
        ProgressDialog dialog = ProgressDialog.show(parent.fragment.getActivity(),
                null, parent.fragment.getString(R.string.uploading));
        ApiClient.put("/User/me/cover", postValues, new CoverUploadCallback(this, dialog));
    }
}
