/*
 * Handles the server's answer to an avatar upload. A success reloads the listener's avatar view,
 * shows a success toast and closes the progress dialog. An error goes to the inherited showError
 * and then the dialog is closed too, so both paths end with the dialog dismissed.
 */
package com.brimenex.powski.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

/**
 * Call back when avatar upload process is done
 */
class AvatarUploadCallback extends JsonCallback {

    final AvatarClickListener parent;
    final ProgressDialog dialog;

    AvatarUploadCallback(AvatarClickListener parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        parent.avatarView.reload();
        Toast.makeText(parent.fragment.getActivity(),
                R.string.me_set_avatar_succeeded, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void showError(ApiException exception) {
        super.showError(exception);
        dialog.dismiss();
    }
}
