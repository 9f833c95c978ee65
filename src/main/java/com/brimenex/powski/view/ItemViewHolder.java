package com.brimenex.powski.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for list adapters: inflates the row once, keeps itself in the row's tag under the
 * layout id (the plain tag stays free for the adapters) and caches the child views looked up by id.
 */
public class ItemViewHolder {
    private final SparseArray<View> views;
    private final View rootView;

    private ItemViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.views = new SparseArray<View>();
        this.rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The key is the layout id, a resource id, as setTag(int, Object) requires.
        this.rootView.setTag(layoutId, this);
    }

    /**
     * A recycled row brings its holder along in its tag; only a new row is inflated.
     */
    public static ItemViewHolder create(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ItemViewHolder(context, parent, layoutId);
        }
        // A recycled row that has no holder under this layout id gives null.
        return (ItemViewHolder) convertView.getTag(layoutId);
    }

    public View getView(int viewId) {
        // Each id is looked up once per row. An id that is not found is stored as null, so it is
        // looked up again next time.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getRootView() {
        return rootView;
    }
}
