/*
 * Generic ListView adapter over a caller-supplied list. getView obtains an ItemViewHolder for the
 * row layout through ItemViewHolder.create, passing along any recycled convertView, then hands the
 * holder and item to the subclass's bindView and returns the holder's root view. The list is kept
 * by reference, so getCount reflects its size at the time of each call.
 */
package com.brimenex.powski.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brimenex.powski.view.ItemViewHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected final int layoutResId;

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutResId = layoutResId;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = getHolder(position, convertView, parent);
        bindView(holder, getItem(position));
        return holder.getRootView();
    }

    private ItemViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return ItemViewHolder.create(context, convertView, parent, layoutResId, position);
    }

    public abstract void bindView(ItemViewHolder holder, T item);
}
