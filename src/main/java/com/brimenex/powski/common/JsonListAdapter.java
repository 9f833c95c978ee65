package com.brimenex.powski.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brimenex.powski.view.ItemViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * List adapter over the items of a JSON array loaded from the API page by page. Each request sends
 * "page" (from 1) and "pageSize" along with getRequestParams(); a page shorter than pageSize is
 * the last one.
 */
public abstract class JsonListAdapter<T> extends BaseAdapter {
    public Context context;
    protected final int itemLayout;
    protected JSONArray data = new JSONArray();
    /**
     * Sent with every request; change it before loading, since short pages mark the end.
     */
    public int pageSize = 20;
    /**
     * The last page loaded; 0 before the first refresh.
     */
    protected int page = 0;

    public JsonListAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public abstract String getRequestUrl();

    public abstract Map<String, Object> getRequestParams();

    public abstract void bindItem(T item, View itemView, ViewGroup parent);

    /**
     * Called after a refresh with the number of items the list now holds.
     */
    public abstract void onDataRefreshed(int itemCount);

    /**
     * Called after a further page with the number of items that page returned.
     */
    public abstract void onPageLoaded(int pageItemCount);

    /**
     * Applied to the first page before it replaces the list.
     */
    public JSONArray transformResponse(JSONArray data) {
        return data;
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        // The cast is unchecked: T must match the JSON items, e.g. JSONObject. Positions past the
        // end give null.
        return (T) data.opt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids do not survive a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.create(context, convertView, parent, itemLayout, position);
        bindItem(getItem(position), holder.getRootView(), parent);
        return holder.getRootView();
    }

    /**
     * Loads the first page again and replaces the list with it. The spinner, when given, is
     * stopped once the answer arrives.
     */
    public void refreshData(SwipeRefreshLayout swipeRefreshLayout) {
        // Always asks for page 1; page and the list change only when the answer arrives.
        ApiClient.get(getRequestUrl(), buildParams(1), new RefreshCallback(swipeRefreshLayout));
    }

    /**
     * Loads the page after the last one loaded and appends its items.
     */
    public void loadNextPage() {
        // page moves only when the answer arrives, so a second call before then asks for the same
        // page again.
        ApiClient.get(getRequestUrl(), buildParams(page + 1), new NextPageCallback(page + 1));
    }

    private Map<String, Object> buildParams(int pageNumber) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> requestParams = getRequestParams();
        if (requestParams != null) {
            params.putAll(requestParams);
        }
        // Put after the subclass's params, so these two keys override any of the same name.
        params.put("page", pageNumber);
        params.put("pageSize", pageSize);
        return params;
    }

    class RefreshCallback extends JsonArrayCallback {
        final SwipeRefreshLayout swipeRefreshLayout;

        RefreshCallback(SwipeRefreshLayout swipeRefreshLayout) {
            this.swipeRefreshLayout = swipeRefreshLayout;
        }

        @Override
        public void onResponse(JSONArray resp) {
            stopRefreshing();
            // Resets page, so the next loadNextPage asks for page 2.
            page = 1;
            // Only the first page passes through transformResponse; further pages are appended as
            // they come.
            data = transformResponse(resp);
            notifyDataSetChanged();
            onDataRefreshed(data.length());
        }

        @Override
        public void showError(ApiException e) {
            stopRefreshing();
            super.showError(e);
        }

        private void stopRefreshing() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * No error override: on failure page stays as it was and the default error display applies.
     */
    class NextPageCallback extends JsonArrayCallback {
        final int pageNumber;

        NextPageCallback(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        @Override
        public void onResponse(JSONArray resp) {
            // Set to the page asked for, not incremented, so the answer decides where paging
            // stands.
            page = pageNumber;
            for (int i = 0; i < resp.length(); i++) {
                data.put(resp.opt(i));
            }
            notifyDataSetChanged();
            onPageLoaded(resp.length());
        }
    }
}
