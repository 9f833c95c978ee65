/*
 * Exercises PhotoChooserActivity against a content provider registered under the MediaStore
 * authority. Its rows list image files the test writes into a temporary folder. Before each test,
 * mediaStore clears the rows, mounts external storage and grants read permission. chooser waits
 * for the grid's adapter because the scan finishes later on the main looper.
 */
package com.brimenex.powski;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brimenex.powski.activity.PhotoChooserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Choosing photos: folders scanned from MediaStore, folder popup, up to 9 chosen, OK returns paths. */
public class PhotoChooserTest extends AppTestCase {
    /**
     * TemporaryFolder gives each test a new root, so folder names such as Camera can repeat across
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's MediaStore: one row (path, MIME type) per image file the test made. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The list is static so the test and the provider instance Robolectric creates share it;
         * mediaStore empties it before each test.
         */
        static final List<String> images = new ArrayList<>();

        public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            for (String path : images) {
                cursor.addRow(new Object[]{path, path.endsWith(".png") ? "image/png" : "image/jpeg"});
            }
            return cursor;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void mediaStore() {
        MediaStoreProvider.images.clear();
        // Registering under MediaStore.AUTHORITY sends the app's MediaStore queries to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Mounted storage and read permission let the scan run;
        // scanNeedsStoragePermissionAndImages takes each one away in turn.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Makes the images in a new folder and puts them in the MediaStore; returns their paths. */
    List<String> images(String dir, String... names) throws Exception {
        File d = folder.newFolder(dir);
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File f = new File(d, name);
            // Writes a real 20x20 image in the format its extension names, so each path points at
            // a file that decodes.
            ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), name.endsWith(".png") ? "png" : "jpg", f);
            paths.add(f.getPath());
        }
        // Rows are added only after the files exist.
        MediaStoreProvider.images.addAll(paths);
        return paths;
    }

    static PhotoChooserActivity chooser(Intent intent) {
        PhotoChooserActivity a = Robolectric.buildActivity(PhotoChooserActivity.class, intent).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.gird_view);
        // waitFor runs the main looper until the scan has set the adapter.
        waitFor(() -> grid.getAdapter() != null);
        return a;
    }

    /** The check box of the grid cell showing path. */
    static CheckBox box(PhotoChooserActivity a, String path) {
        return box(a, path, null);
    }

    /** The same, with path bound to a cell the grid recycles (null: a new cell). */
    static CheckBox box(PhotoChooserActivity a, String path, View cell) {
        // Finds the path among the grid's current items and binds that position, onto cell if one
        // is given. A missing path fails with the path as the message.
        GridView grid = (GridView) a.findViewById(R.id.gird_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).equals(path)) {
                return (CheckBox) grid.getAdapter().getView(i, cell, grid).findViewById(R.id.checkBox);
            }
        }
        throw new AssertionError(path);
    }

    @Test
    public void photoOfAnotherFolderIsChosen() throws Exception {
        images("Camera", "a1.jpg", "a2.png", "a3.jpeg");
        List<String> b = images("Snow", "b1.jpg");
        MediaStoreProvider.images.add(new File(folder.getRoot(), "Gone/c1.jpg").getPath()); // its folder is gone
        PhotoChooserActivity chooser = chooser(new Intent());
        GridView grid = (GridView) chooser.findViewById(R.id.gird_view);
        assertEquals(3, grid.getAdapter().getCount()); // the fullest folder first
        Button folders = (Button) chooser.findViewById(R.id.chooser_btn);
        // The button shows the folder name with a leading slash.
        assertEquals("/Camera", folders.getText().toString());

        folders.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView dirs = (ListView) popup.getContentView().findViewById(R.id.id_list_dir);
        // There are two folders, Camera and Snow; the path under the missing Gone folder adds
        // none.
        assertEquals(2, dirs.getAdapter().getCount());
        // Item 1 is Snow. The click closes the popup and switches the grid to Snow's single image.
        dirs.performItemClick(dirs.getAdapter().getView(1, null, dirs), 1, 1);
        assertFalse(popup.isShowing());
        assertEquals("/Snow", folders.getText().toString());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(b.get(0), grid.getAdapter().getItem(0));

        box(chooser, b.get(0)).performClick();
        chooser.findViewById(R.id.ok_btn).performClick();
        // One checked photo plus OK finishes with RESULT_OK and a "photos" list holding exactly
        // that path.
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(b, shadowOf(chooser).getResultIntent().getStringArrayListExtra("photos"));
    }

    @Test
    public void atMostNinePhotosAreChosen() throws Exception {
        // Ten images go in one folder, one over the limit, and c.get(0) arrives already selected
        // through selectedPhotos.
        List<String> c = images("Trip", "0.jpg", "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg");
        Intent intent = new Intent().putStringArrayListExtra("selectedPhotos", new ArrayList<>(c.subList(0, 1)));
        PhotoChooserActivity chooser = chooser(intent);
        assertTrue(box(chooser, c.get(0)).isChecked());
        // Checking c1 to c8 brings the selection to nine, counting the preselected c0.
        for (int i = 1; i < 9; i++) {
            box(chooser, c.get(i)).performClick();
        }
        CheckBox tenth = box(chooser, c.get(9));
        // The tenth click is refused: the limit toast shows and the box ends unchecked.
        tenth.performClick();
        assertEquals(chooser.getString(R.string.select_photos_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(tenth.isChecked());

        CheckBox first = box(chooser, c.get(0));
        first.performClick();
        assertFalse(first.isChecked());
        // This cell shows a chosen photo. Binding c0 onto it must clear the old checked state
        // instead of carrying it over.
        View recycled = (View) box(chooser, c.get(1)).getParent(); // a chosen photo's cell
        assertFalse(box(chooser, c.get(0), recycled).isChecked());
        // With c0 dropped, eight are chosen, so the tenth now joins and makes nine.
        tenth.performClick();
        chooser.findViewById(R.id.ok_btn).performClick();
        assertEquals(new ArrayList<>(c.subList(1, 10)),
                shadowOf(chooser).getResultIntent().getStringArrayListExtra("photos"));
    }

    @Test
    public void scanNeedsStoragePermissionAndImages() throws Exception {
        // With no images in the provider, the scan ends in a toast instead of a grid.
        PhotoChooserActivity empty = Robolectric.buildActivity(PhotoChooserActivity.class).setup().get();
        waitFor(() -> "擦，一张图片没扫描到".equals(ShadowToast.getTextOfLatestToast()));
        empty.findViewById(R.id.ok_btn).performClick(); // nothing shown: a cancel
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

        // With the permission denied, the activity asks for it instead of scanning.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoChooserActivity denied = Robolectric.buildActivity(PhotoChooserActivity.class).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(denied).getLastRequestedPermission().requestedPermissions));
        images("Camera", "a1.jpg");
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Passing a grant for code 132 starts the scan, which finds the Camera image added in the
        // meantime.
        denied.onRequestPermissionsResult(132, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "/Camera".equals(((Button) denied.findViewById(R.id.chooser_btn)).getText().toString()));

        // With storage removed, setup alone raises the toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Robolectric.buildActivity(PhotoChooserActivity.class).setup();
        assertEquals("暂无外部存储", ShadowToast.getTextOfLatestToast());
    }
}
