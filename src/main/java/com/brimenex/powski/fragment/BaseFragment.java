/*
 * Base for the app's fragments: it inflates the layout named by getLayout once and keeps that
 * view, so a later onCreateView detaches and returns the same view instead of inflating again.
 * Subclasses override getLayout and getTitle, and onResume writes the title into the top bar text
 * view when the layout has one.
 */
package com.brimenex.powski.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimenex.powski.R;
import com.brimenex.powski.activity.BaseActivity;

public class BaseFragment extends Fragment{
	/**
	 * Holds the single inflated view; it outlives the fragment's view so it can be handed back
	 * when the view is created again.
	 */
	private View rootView = null;
	
	public BaseFragment() {
		super();
	}
	
	public void login(){
		((BaseActivity)getActivity()).login();
	}
	
	public BaseActivity getMyActivity(){
		return (BaseActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		
		// A kept view may still sit in its old container, and a view can have only one parent, so
		// it is removed from that parent first; adding it again without this would throw.
		if(rootView!=null){
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent!=null){
				parent.removeView(rootView);
				view = rootView;
			}else{
				view = rootView;
			}
		}else{
			// Inflated with no parent, so the container's layout params are not applied to the
			// root here.
			rootView = inflater.inflate(getLayout(), null);
			view = rootView;
		}
		
		return view;
	}
	
	public SwipeRefreshLayout getSwipeRefreshLayout(){
		if(getView()!=null && getView()!=null && getView().findViewById(R.id.swipe_container)!=null){
			return ((SwipeRefreshLayout) getView().findViewById(R.id.swipe_container));
		}else{
			return null;
		}
	}
	
	public void setTitle(String title){
		if(getView()!=null){
			TextView titleView = (TextView) getView().findViewById(R.id.top_bar_title);
			if(titleView!=null){
				titleView.setText(title);
			}
		}
	}
	
	public String getTitle(){
		return "PowSki";
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setTitle(getTitle());
	}
	
	/**
	 * Zero means no layout; a subclass must override this before onCreateView runs, because
	 * inflating resource id 0 fails.
	 */
	public int getLayout(){
		return 0;
	}
	
	public void setText(int viewId,String text){
		if(getView()!=null && getView().findViewById(viewId)!=null){
			((TextView)getView().findViewById(viewId)).setText(text);
		}
	}
	
	public void setText(int viewId,int textId){
		((TextView)getView().findViewById(viewId)).setText(getString(textId));
	}
}
