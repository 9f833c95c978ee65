package com.brimenex.powski.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimenex.powski.R;
import com.brimenex.powski.common.UserSession;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Base of every screen: login checks, text setters for the layout and its top bar, the loading
 * view, and picking images from the gallery or the camera.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * The request code tells a gallery answer from a camera answer in onActivityResult; other
     * codes are ignored there.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    public static final int REQUEST_TAKE_PHOTO = 2;

    /**
     * Receives the bitmaps of the next pick; set by pickImages.
     */
    ImagePickListener imagePickListener;

    /**
     * Wires the top bar's back button, when the layout has one, each time the content is set.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Null for layouts without a back button. This runs after every setContentView, so the new
        // layout's button is wired too.
        View backButton = findViewById(R.id.top_bar_back);
        if (backButton != null) {
            backButton.setOnClickListener(new FinishClickListener(this));
        }
    }

    public void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Answers whether a user is logged in; when not, the login screen is opened.
     */
    public boolean checkLogin() {
        if (!UserSession.getInstance().isLoggedIn()) {
            login();
            return false;
        }
        return true;
    }

    /**
     * Goes through checkLogin, so a false answer also opens the login screen.
     */
    public boolean isLoggedIn() {
        return checkLogin();
    }

    /**
     * The view must exist in the current layout and be a TextView, or this call throws.
     */
    public void setViewText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public void setText(int viewId, String text) {
        setViewText(viewId, text);
    }

    public void setTextViewText(int viewId, String text) {
        setViewText(viewId, text);
    }

    public void setViewTextRes(int viewId, int textResId) {
        ((TextView) findViewById(viewId)).setText(textResId);
    }

    public void setTopBarTitle(String title) {
        setViewText(R.id.top_bar_title, title);
    }

    public void setTitleText(String title) {
        setTopBarTitle(title);
    }

    public void setTopBarTitleRes(int titleResId) {
        setViewTextRes(R.id.top_bar_title, titleResId);
    }

    public void setTitleRes(int titleResId) {
        setTopBarTitleRes(titleResId);
    }

    /**
     * Puts a spinner behind the screen's layout, so the spinner shows while the content is hidden
     * and the content covers it once shown.
     */
    public void showLoading() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        ProgressBar progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // android.R.id.content is a FrameLayout, so FrameLayout params with CENTER gravity centre
        // the spinner.
        content.addView(progressBar, 0, params);
    }

    /**
     * Asks for the images' source (gallery or camera); the picked images reach the listener as
     * bitmaps.
     */
    public void pickImages(String title, ImagePickListener listener) {
        // Kept until a result arrives; a later call replaces it, so only the latest caller hears
        // the next result.
        this.imagePickListener = listener;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(R.array.pick_image_sources, new PhotoSourceChoiceListener(this))
                .setNegativeButton(R.string.menu_cancel, new CancelDialogListener(this))
                .show();
    }

    /**
     * The gallery answers with one image or, with multiple selection, a clip of them; the camera
     * answers with its thumbnail bitmap. An image that cannot be read is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result, or no listener, ends without a call.
        if (resultCode != RESULT_OK || data == null || imagePickListener == null) {
            return;
        }
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        if (requestCode == REQUEST_PICK_IMAGE) {
            // Multiple selection fills the clip data; a single pick comes only as getData().
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addBitmap(bitmaps, clipData.getItemAt(i).getUri());
                }
            } else {
                addBitmap(bitmaps, data.getData());
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // The camera's thumbnail is in the "data" extra; a missing one adds nothing.
            Bitmap photo = (Bitmap) data.getParcelableExtra("data");
            if (photo != null) {
                bitmaps.add(photo);
            }
        } else {
            // Results for any other request code leave the listener uncalled.
            return;
        }
        // The listener never hears of an empty batch, e.g. when every image failed to decode.
        if (bitmaps.size() > 0) {
            imagePickListener.onImagesPicked(bitmaps);
        }
    }

    private void addBitmap(ArrayList<Bitmap> bitmaps, Uri uri) {
        try {
            // decodeStream gives null for data it cannot decode; that image is skipped like one
            // that cannot be opened.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
