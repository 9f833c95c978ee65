/*
 * Composes a timeline post. onCreate sets a layout listener on the grid and the publish button,
 * and for type "photos" opens PhotoChooserActivity at once. Its result fills photoPaths, in which
 * the string "+" is a placeholder tile for adding more, kept last while there are fewer than 9
 * entries. postStatus sends a text status; uploadPhotos compresses each real path to JPEG into an
 * UploadTask whose callback holds a progress dialog, and postPhotos posts text with image URLs.
 */
package com.brimenex.powski.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.UploadTask;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class PublishTimelineActivity extends BaseActivity{

  /**
   * Request code for the photo chooser opened by openPhotoChooser.
   */
  static int REQUEST_CODE_CHOOSE_PHOTOS = 345;
  public static int requestCodeEdit = 346;
  public static int requestCodeRetake=347;

  /**
   * May end with the "+" placeholder; null until the chooser first returns.
   */
  ArrayList<String> photoPaths;
  int photoCount,photoSize=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_timeline);
        setTopBarTitleRes(R.string.pub_photo_btn);

        final GridView gridView=(GridView)findViewById(R.id.gird_view);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this,gridView));
        findViewById(R.id.top_bar_right_btn_btn).setOnClickListener(new PublishButtonListener(this));

        String pubType = getIntent().getStringExtra("type");

        // Only type "photos" opens the chooser right away; any other type leaves photoPaths null
        // here.
        if (pubType.equals("photos")){
            openPhotoChooser();
        }

    }
    @Override
    protected void onStart() {
        super.onStart();

    }


    public void postStatus(){
        HashMap<String, Object> params = new HashMap<>();
        TextView statusTextView = ((TextView)findViewById(R.id.text));
        // Empty text shows a toast and sends nothing; whitespace-only text is sent, as it isn't
        // trimmed.
        if (statusTextView.getText().toString().isEmpty()){
        	Toast.makeText(this, R.string.publish_status_empty, Toast.LENGTH_SHORT).show();        	
        }else{
	        params.put("status", statusTextView.getText().toString());

	        ApiClient.post("/UserContents/Status", params, new PublishStatusCallback(this));
        }

    }
    public void uploadPhotos(){
        UploadTask uploadTask = new UploadTask("powski", "zhangsan");
        TextView text =((TextView)findViewById(R.id.text));
        //将photoPaths中有效路径的图片压缩为JPEG并添加到uploadTask中
        int validPhotoCount=0;
        for (int i=0;i<photoPaths.size();i++){
            // The "+" placeholder is skipped and not counted: [a, b, "+"] adds two files.
            if (!photoPaths.get(i).equals("+")){
                validPhotoCount++;
                Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(i));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Each photo is re-encoded as JPEG at quality 70 and held in memory as bytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                uploadTask.addFile(stream.toByteArray(), "jpg");
            }
        }
        // A list holding only the placeholder gives a toast and no upload.
        if (validPhotoCount==0){
            Toast.makeText(PublishTimelineActivity.this, R.string.publish_photos_empty, Toast.LENGTH_SHORT).show();
        }else{
            ProgressDialog progressDialog=new ProgressDialog(this);
            // The dialog can't be dismissed by the user; the callback receives it for the end of
            // the upload.
            progressDialog.setCancelable(false);
            progressDialog.show();
            uploadTask.setCallback(new PhotoUploadCallback(this,progressDialog));
            // The callback is set before requestUploadSign so it is in place for the result.
            uploadTask.requestUploadSign();
        }

    }
    public void postPhotos(String text, ArrayList<String> imageUrls){
        //将文字和图片地址提交到服务器
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("text", text);
        params.put("imageURLs", imageUrls);
        ApiClient.post("/UserContents/photos", params, new PublishTimelineCallback(this));
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    public void openPhotoChooser(){
        Intent photoChooserIntent = new Intent(this,PhotoChooserActivity.class);
        if (photoPaths!=null){
            // The placeholder is dropped so the chooser sees only real paths; this changes
            // photoPaths itself, and refreshPhotoGrid adds it back after the result.
            if (photoPaths.contains("+"))
                photoPaths.remove("+");
            photoChooserIntent.putStringArrayListExtra("selectedPhotos", photoPaths);
        }
        startActivityForResult(photoChooserIntent, REQUEST_CODE_CHOOSE_PHOTOS);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options)
    {
        super.startActivityForResult(intent,requestCode, options);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK replaces the list with the chooser's "photos"; a cancel keeps the existing
        // list, or creates an empty one the first time.
        if (resultCode==Activity.RESULT_OK){
            // 首次自图库选好图片后将photoPaths赋值给相应的ArrayList
            photoPaths = data.getStringArrayListExtra("photos");
        }else if (resultCode== Activity.RESULT_CANCELED){
            if (photoPaths==null)
                photoPaths=new ArrayList<>();
        }
        // An empty list gets a single "+" so the grid still shows an add tile.
        if (photoPaths.size()==0){
            photoPaths.add("+");
        }
        refreshPhotoGrid();
    }
    final void refreshPhotoGrid(){
          final GridView gridView=(GridView)findViewById(R.id.gird_view);
            //如果照片还不满9张，就把PhotoPaths数组的最后一位加入"+"，代表可以再拍；
            if (photoPaths.size()<9){
                // The placeholder is appended only if it isn't already last: 3 photos give 4
                // tiles, 9 photos give no add tile.
                if (photoPaths.size()>0 && !photoPaths.get(photoPaths.size()-1).equals("+"))
                {
                    photoPaths.add("+");
                }
            }
            // A fresh adapter is set on each refresh over the current list.
            gridView.setAdapter(new PublishPhotoGridAdapter(this,this,photoPaths,R.layout.publish_grid_item));
    }
}
