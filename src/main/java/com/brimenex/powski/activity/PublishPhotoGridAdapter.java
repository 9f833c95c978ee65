/*
 * Binds the photo grid of the publish screen. Each item is a local file path shown as a square
 * image with a delete button. The marker "+" instead shows the add-photo cell. Delete clicks go to
 * RemovePhotoListener and add clicks to AddPhotoListener, and both act through this adapter's
 * activity.
 */
package com.brimenex.powski.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brimenex.powski.R;
import com.brimenex.powski.common.BaseListAdapter;
import com.brimenex.powski.view.ItemViewHolder;

import java.util.List;

/*发布滑雪风景的适配器*/
class PublishPhotoGridAdapter extends BaseListAdapter<String> {

    /**
     * Read by AddPhotoListener and RemovePhotoListener to reach the chooser, the photo list and
     * the grid refresh.
     */
    final PublishTimelineActivity activity;

    PublishPhotoGridAdapter(PublishTimelineActivity activity, Context context, List<String> objs, int layoutRes ) {
        super(context, objs, layoutRes);
        this.activity=activity;
    }
    @Override
    public void bindView(ItemViewHolder vh,  String photopath){

        //得到屏幕的度量
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Views are reused, so the add cell is hidden on every bind and only the "+" item turns it
        // back on.
        vh.getView(R.id.add_photo).setVisibility(View.GONE);

        ImageView imageView = (ImageView)vh.getView(R.id.image);
        Button button = (Button)vh.getView(R.id.del_btn);
        button.setOnClickListener(new RemovePhotoListener(this, photopath));  //点击删除按钮删除图片

        // Width and height both use activity.photoSize, so every cell is a square.
        imageView.getLayoutParams().width= activity.photoSize;
        imageView.getLayoutParams().height= activity.photoSize;

       //添加图片
        if(photopath.equals("+")){
            // Only the exact string "+" marks the add cell; every other item is loaded as a file
            // path.
            vh.getView(R.id.add_photo).setVisibility(View.VISIBLE);
            vh.getView(R.id.add_photo).setOnClickListener(new AddPhotoListener(this));
        } else {
          //照片路径设置
            ImageLoader.getInstance().displayImage("file://" + photopath, imageView);
          }
    }
}
