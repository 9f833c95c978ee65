package com.brimenex.powski.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.brimenex.powski.R;

class PhotoCheckClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final CheckBox checkBox;
    final String path;

    PhotoCheckClickListener(PhotoGridAdapter adapter, CheckBox checkBox, String path) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.path = path;
    }

    /**
     * At 9 selected paths, clicking an unselected photo only shows the limit toast (a box that
     * checked itself on the click is unchecked again). The selected
     * list, not the box, decides the toggle direction, and the box is set to match it.
     */
    @Override
    public void onClick(View view) {
        if (adapter.selected.size() >= 9 && !adapter.selected.contains(path)) {
            checkBox.setChecked(false);
            Toast.makeText(adapter.context, adapter.context.getString(R.string.select_photos_limit), Toast.LENGTH_SHORT).show();
            return;
        }
        if (adapter.selected.contains(path)) {
            checkBox.setChecked(false);
            adapter.selected.remove(path);
        } else {
            checkBox.setChecked(true);
            adapter.selected.add(path);
        }
    }
}
