/*
 * Checks that a picture picked for the own profile's cover or avatar reaches the server. Each test
 * logs in, builds HomeActivity and calls pick. pick clicks an image view, chooses an item in the
 * latest alert dialog, and returns the activity that was started for result. The test then hands a
 * result back through the Robolectric shadow. It waits for the success toast and only then asks
 * the server for the stored image. Item 0 starts a content pick, and item 1 starts a camera
 * capture.
 */
package com.brimenex.powski;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.brimenex.powski.activity.BaseActivity;
import com.brimenex.powski.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** Cover and avatar: the picked image is uploaded (logged out: ProfileTest). */
public class ProfileImagesTest extends AppTestCase {

    /** Taps the image view of the own profile and picks source which from the dialog. */
    static IntentForResult pick(HomeActivity home, int view, int which) {
        // The dialog exists only after this click, so the latest alert dialog has to be read after
        // it.
        home.findViewById(view).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        // Takes the next activity started for result from the shadow's queue, so each call
        // consumes one started request.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void pickedCoverIsUploaded() throws Exception {
        String me = loginAs("alice");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        IntentForResult started = pick(home, R.id.cover_imageView, 0);
        assertEquals(BaseActivity.REQUEST_PICK_IMAGE, started.requestCode);
        // The started intent carries the real request in its EXTRA_INTENT extra, so the action is
        // checked on that inner intent.
        Intent get = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Writes a real 40 by 30 PNG with ImageIO, so the bytes served for the picked URI are a
        // decodable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the bytes under the picked URI, so the activity's content resolver can open a
        // stream for it.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI as the result data, through the same intent the activity
        // started.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The upload finishes later, so the test polls until the latest toast equals the success
        // string instead of asserting right away.
        waitFor(() -> home.getString(R.string.me_set_cover_succeeded).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.image(me, "cover"));
    }

    @Test
    public void cameraPhotoBecomesTheAvatar() throws Exception {
        String me = loginAs("alice");
        // Without a registered activity for ACTION_IMAGE_CAPTURE, the package manager would
        // resolve nothing for the camera item, so one is added before the click.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        IntentForResult started = pick(home, R.id.avatarView, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(BaseActivity.REQUEST_TAKE_PHOTO, started.requestCode);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A capture result carries a small bitmap in the "data" extra rather than a URI.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        waitFor(() -> home.getString(R.string.me_set_avatar_succeeded).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.image(me, "avatar"));
    }
}
