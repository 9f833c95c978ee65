/*
 * Lists reviews of the mountain whose id comes in the intent extra id, using the path
 * /Mountains/<id>/Reviews. Each row binds nickname, the reviewer's avatar, the content and the
 * createTime date.
 */
package com.brimenex.powski.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ViewBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewListFragment extends BaseListFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public String getUrlPath() {
		// Without an id extra, string concatenation yields /Mountains/null/Reviews.
		return "/Mountains/"+getActivity().getIntent().getStringExtra("id")+"/Reviews";
	}
	
	@Override
	public int getItemLayout() {
		return R.layout.review_item;
	}
	
	@Override
	public void bindItem(JSONObject itemObj, View itemLayout, ViewGroup parent){
		try {
			// getInt throws JSONException when createTime cannot be read as an int; the fields
			// bound before it stay set.
			new ViewBinder(itemLayout)
			.setText(R.id.nicknameTextView, itemObj.getString("nickname"))
			.setAvatar(R.id.avatarView, itemObj.getString("userId"))
			.setText(R.id.reviewContentTextView, itemObj.getString("content"))
			.setDate(R.id.reviewDateTextView, itemObj.getInt("createTime"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
