/*
 * Forwards a list tap to the popup's directory listener, passing the item at the tapped position.
 * The tap is ignored when no listener is set.
 */
package com.brimenex.powski.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * @file ItemClickListener.java
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final DirPickerPopup owner;
    ItemClickListener(DirPickerPopup owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(owner.listener != null) {
            owner.listener.onDirectorySelected(owner.items.get(position));
        }
    }
}
