/*
 * Lets the user pick photos from folders on external storage. onCreate reads the screen height,
 * wires the folder chooser and OK buttons and calls scanPhotos, which checks storage and read
 * permission before running PhotoScanRunnable on a new thread. showDirectoryPopup builds a folder
 * popup over directories; a pick arrives in onDirectorySelected, which sets currentDir and has
 * loadDirectoryPhotos fill a three-column grid with that folder's files, ticking photos passed in
 * as "selectedPhotos".
 */
package com.brimenex.powski.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.brimenex.powski.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class PhotoChooserActivity extends BaseActivity
        implements DirPickerPopup.DirSelectListener{

    /**
     * Folder whose files fill the grid; while null, loadDirectoryPhotos shows a toast and returns.
     */
    File currentDir;
    private ProgressDialog progressDialog;
    /**
     * A set, so each scanned folder path is held once.
     */
    HashSet<String> scannedDirPaths=new HashSet<String>();
    ArrayList<DirItem> directories=new ArrayList<DirItem>();
    int totalImageCount=0, maxImageCount=0;
    Handler handler=new PhotoChooserHandler(this);
    PhotoGridAdapter gridAdapter=null;
    private int columnWidth=0;

    @Override
    public void onDirectorySelected(DirItem item) {
        currentDir=new File(item.getFilePath());
        // dirPopup must already exist from showDirectoryPopup when a selection arrives.
        dirPopup.dismiss();
        loadDirectoryPhotos();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser);
        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Kept for the popup height, which is 70% of it: 1920 px gives 1344 px.
        screenHeight=metrics.heightPixels;
        findViewById(R.id.chooser_btn).setOnClickListener(new ChooserButtonListener(this));
        scanPhotos();
        findViewById(R.id.ok_btn).setOnClickListener(new OkButtonListener(this));
    }
    //在后台线程中扫描图片目录
    private void scanPhotos(){
        // Without mounted external storage, or without read permission, no scan starts; a granted
        // permission request (code 132) scans again.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},132);
            return;
        }



        // Scanning runs on its own thread so file listing does not block the UI thread.
        new Thread(new PhotoScanRunnable(this)).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 132 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanPhotos();
        }
    }

    DirPickerPopup dirPopup;
    private int screenHeight;

    final void showDirectoryPopup(){
        // The popup spans the full width and 70% of the screen height, with list_dir inflated
        // without a parent.
        dirPopup=new DirPickerPopup(WindowManager.LayoutParams.MATCH_PARENT,
                (int)(screenHeight*0.7), directories, LayoutInflater.from(
                getApplicationContext()).inflate(R.layout.list_dir,
                null));
        dirPopup.setOnDismissListener(new DirectoryDismissListener(this));
        // Folder picks come back to this activity through onDirectorySelected.
        dirPopup.setListener(this);
    }
    
    final void loadDirectoryPhotos(){
        if (currentDir == null) {
            Toast.makeText(getApplicationContext(), "擦，一张图片没扫描到",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Each scanned folder whose path equals currentDir labels the chooser button and the top
        // bar; with no match both keep their text.
        for (int i = 0; i < directories.size(); i++) {
            if (directories.get(i).getFilePath()
                    .equals(currentDir.getPath())) {
                ((Button) findViewById(R.id.chooser_btn))
                        .setText(directories.get(i).getFileName());
                setTopBarTitle(directories.get(i).getFileName());
            }

        }

        GridView gridView = (GridView) findViewById(R.id.gird_view);
        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Three columns share the width minus a small gap; density is cast to int before doubling,
        // e.g. 1080 px at density 3 gives (1080 - 6) / 3 = 358.
        columnWidth=(metrics.widthPixels-(int)metrics.density*2)/3;
        gridView.setColumnWidth(columnWidth);

        File[] fs = currentDir.listFiles(new ImageFileFilter(null));
        Arrays.sort(fs, new DirectoryComparator(this));

        imagePaths = new ArrayList<String>();
        for (int i = 0; i < fs.length; i++) {
            // Only image files are listed (ImageFileFilter, as in the folder counts).
            if (fs[i].getPath().contains(".")) {
                imagePaths.add(fs[i].getPath());
            }
        }
        // The adapter receives the file paths and the folder's absolute path.
        gridAdapter = new PhotoGridAdapter(getApplicationContext(), imagePaths,
                R.layout.grid_item, currentDir.getAbsolutePath());

        // Photos chosen earlier by the caller replace the adapter's selection, so reopening keeps
        // them ticked.
        if (getIntent()!=null && getIntent().getStringArrayListExtra("selectedPhotos")!=null){
            gridAdapter.selected=getIntent().getStringArrayListExtra("selectedPhotos");
        }
        // Thumbnails are sized to the computed column width.
        gridAdapter.thumbSize = columnWidth;
        gridView.setAdapter(gridAdapter);
    }
    private List<String> imagePaths;
}
