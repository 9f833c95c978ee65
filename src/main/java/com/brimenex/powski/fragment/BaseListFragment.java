/*
 * Shared list screen: view creation finds the list and the custom swipe layout, wires
 * pull-to-refresh, and adds a hidden footer and an optional header once each. onActivityCreated
 * then installs an adapter built from this fragment and the item layout, and schedules a first
 * refresh when that adapter starts empty. Subclasses supply the URL path, request params, item
 * layout, header and bindItem, and onRefresh hands the swipe layout to the adapter's refreshData.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brimenex.powski.R;
import com.brimenex.powski.common.JsonListAdapter;
import com.brimenex.powski.view.MySwipeRefreshLayout;

import java.util.Map;

import org.json.JSONObject;

public class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
	/**
	 * Null when the layout has no swipe_container; onCreateView and onPause check for that.
	 */
	MySwipeRefreshLayout swipeRefreshLayout;
	ListView listView;
	private TextView footerTextView;

	
	public BaseListFragment() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
	    listView = (ListView) view.findViewById(R.id.list_view);
	    
	    swipeRefreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.swipe_container);
	    
	    if(swipeRefreshLayout!=null){
	    	swipeRefreshLayout.setOnRefreshListener(this);
	    	swipeRefreshLayout.setTargetView(listView);
	    }
	    
		// The count check stops a reused root view from getting a second footer when onCreateView
		// runs again; the footer starts hidden.
		if (listView.getFooterViewsCount() == 0 && showsFooter()) {
			LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footerView = inflater2.inflate(R.layout.more_indicator_list_item, null, false);
			footerTextView = (TextView) footerView.findViewById(R.id.indicator_text_view);
			footerView.setOnClickListener(new BaseListClickListener(this));
			listView.addFooterView(footerView);
			footerView.setVisibility(View.GONE);
		}
		
		// The header is added at most once for the same reason, and a null from createHeaderView
		// adds nothing.
		if (listView.getHeaderViewsCount() == 0) {
	       View headerView = createHeaderView();
	       if(headerView!=null){
	    	   listView.addHeaderView(headerView);
	       }
		}
	    
	    setTitle(getTitle());
	    
	    return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(swipeRefreshLayout!=null && swipeRefreshLayout.isRefreshing()){
			swipeRefreshLayout.setRefreshing(false);
		}
	}
	
	/**
	 * Set only when a footer is added, so it stays null when showsFooter returns false.
	 */
	protected View footerView;
	
	public ListView getListView() {
		return listView;
	}
	
	/**
	 * Gets header view to display above the list.
	 * 
	 * Subclasses can override.
	 * 
	 * @return header view if available, otherwise null
	 */
	public View createHeaderView() {
	  return null;
	}
	
	public boolean showsFooter(){
		return true;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Skipped when the reused list still holds an adapter, so coming back keeps the loaded
		// rows. A new adapter with no rows triggers a refresh 500 ms later through
		// RefreshRunnable.
		if (getAdapter() == null) {
			listView.setAdapter(createAdapter());
			if(getAdapter().getCount()==0){
				new Handler().postDelayed(new RefreshRunnable(this), 500);
			}
		}
	}
	
	/**
	 * The default adapter gets this fragment and the item layout; getItemLayout returns 0 unless a
	 * subclass overrides it.
	 */
	protected ListAdapter createAdapter() {
		return new BaseListAdapter(this,getActivity(), getItemLayout());
	}
	
	public Map<String, Object> getRequestParams() {
		return null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRefresh() {
		getAdapter().refreshData(swipeRefreshLayout);
    }
	
	/**
	 * Once a header or footer is added, ListView wraps the adapter in a HeaderViewListAdapter, so
	 * it is unwrapped here. Either way the result is cast to JsonListAdapter, and it is null
	 * before setAdapter has run.
	 */
	public JsonListAdapter getAdapter() {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter headerViewListAdapter =(HeaderViewListAdapter) listAdapter;
			return (JsonListAdapter) headerViewListAdapter.getWrappedAdapter();
		} else {
			return (JsonListAdapter) listAdapter;
		}
	}
	
	public void bindItem(JSONObject itemObj, View itemLayout, ViewGroup parent){
		
	}
	
	public String getUrlPath(){
		return "";
	}
	
	@Override
	public int getLayout(){
		return R.layout.fragment_list;
	}
	
	public int getItemLayout(){
		return 0;
	}
	
	/**
	 * Shows the empty message only for a count of zero and hides it otherwise; it does nothing
	 * when the layout has no empty_list_msg.
	 */
	protected void setEmptyViewVisible(int count){
		if(getView()!=null && getView().findViewById(R.id.empty_list_msg)!=null){
			if(count==0){
				getView().findViewById(R.id.empty_list_msg).setVisibility(View.VISIBLE);
			}else{
				getView().findViewById(R.id.empty_list_msg).setVisibility(View.GONE);
			}
		}
	}
}
