package com.brimenex.powski.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brimenex.powski.R;
import com.brimenex.powski.common.BaseListAdapter;
import com.brimenex.powski.view.ItemViewHolder;

import java.util.List;

/*本地文件*/
class DirListAdapter extends BaseListAdapter<DirItem>{

    final DirPickerPopup parent;

    DirListAdapter( DirPickerPopup parent, Context context, List<DirItem> objs, int layoutResId)
    {
        super(context, objs, layoutResId);

        this.parent = parent;
    }

    @Override
    public void bindView(ItemViewHolder vh, DirItem dirItem)
    {
        TextView tv = (TextView) vh.getView(R.id.text);
        ImageView img = (ImageView) vh.getView(R.id.imgView);
        tv.setText(dirItem.getFileName());
        // The placeholder is set first so that a reused row shows it, rather than an earlier
        // folder's image, until the new image has loaded.
        img.setImageResource(R.drawable.no_photo);
        ImageLoader.getInstance().displayImage("file://" + dirItem.getImagePath(),img);
    }
}
