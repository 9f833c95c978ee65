/*
 * Popup window listing image folders, built on BasePopupWindow with the given DirItems. initViews
 * attaches a DirListAdapter to the list, and setupListeners installs an ItemClickListener holding
 * this popup. setupListeners uses the list view that initViews assigns, so it has to run after it.
 * loadData and configure do nothing here.
 */
package com.brimenex.powski.activity;

import android.view.View;
import android.widget.ListView;

import com.brimenex.powski.R;
import com.brimenex.powski.view.BasePopupWindow;

import java.util.List;

class DirPickerPopup extends BasePopupWindow<DirItem> {

    private ListView listView;
    /**
     * Callback for the chosen folder; it stays null until setListener is called.
     */
    DirSelectListener listener;

    public interface DirSelectListener {
        void onDirectorySelected(DirItem dirItem);
    }

    public DirPickerPopup(int width, int height, List<DirItem> dirItems, View anchorView) {

        // The constructor takes width and height before the anchor, while the base constructor
        // takes the anchor first.
        super(anchorView, width, height, true, dirItems);
    }

    @Override
    public void initViews() {
        this.listView = (ListView) findChildView(R.id.id_list_dir);
        this.listView.setAdapter(new DirListAdapter(this, this.context, this.items, R.layout.list_dir_item));

    }

    public void setListener(DirSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupListeners() {
        this.listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void configure(Object... params) {

    }
}
