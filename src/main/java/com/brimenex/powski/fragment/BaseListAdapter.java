/*
 * Adapter that loads JSON list items using the request URL and parameters supplied by its
 * BaseListFragment. It hands item binding back to that fragment and toggles the fragment's footer
 * view after each load.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import com.brimenex.powski.common.JsonListAdapter;

import org.json.JSONObject;

class BaseListAdapter extends JsonListAdapter<JSONObject> {

    final BaseListFragment fragment;

    BaseListAdapter(BaseListFragment fragment, Context context, int listItemLayoutResourceId) {
        super(context, listItemLayoutResourceId);
        this.fragment = fragment;
    }

    @Override
    public String getRequestUrl() {
        return fragment.getUrlPath();
    }

    @Override
    public void bindItem(JSONObject object, View listItem, ViewGroup container) {
        fragment.bindItem(object, listItem, container);
    }

    @Override
    public Map<String, Object> getRequestParams() {
        return fragment.getRequestParams();
    }

    @Override
    public void onDataRefreshed(int itemCount) {
        fragment.setEmptyViewVisible(itemCount);

        // the footer is only shown when a full page came back
        if (fragment.footerView != null) {
            // A count below pageSize means the last page has arrived, so the footer is hidden;
            // with a pageSize of 20, a count of 7 hides it and a count of 20 shows it.
            if (itemCount < pageSize) {
                fragment.footerView.setVisibility(View.GONE);
            } else {
                fragment.footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageLoaded(int pageLoadedCount) {

        // Pages appended later follow the same rule, using only the number of items in the page
        // just loaded.
        if (fragment.footerView != null) {
            if (pageLoadedCount < pageSize) {
                fragment.footerView.setVisibility(View.GONE);
            } else {
                fragment.footerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
