/*
 * Shows users from the /Users path with no footer. The header holds a search field that is not
 * focusable, so a tap goes to OpenSearchClickListener instead of typing in place. Each row binds
 * nickname and avatar from the item JSON and opens that user on click.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ViewBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFriendFragment extends BaseListFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public int getLayout(){
		return R.layout.fragment_find_friend;
	}
	
	@Override
	public String getTitle() {
		return getString(R.string.me_menu_findfriends);
	}
	
	@Override
	public View createHeaderView() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout headerView= (LinearLayout) inflater.inflate(R.layout.find_friend_header, null,false);
		EditText searchEditText = (EditText) headerView.findViewById(R.id.search_edit_text);
		searchEditText.setOnClickListener(new OpenSearchClickListener(this));
		// Not focusable, so no keyboard opens in the header and the click listener takes the tap;
		// the editor action listener is still attached.
		searchEditText.setFocusable(false);
		searchEditText.setOnEditorActionListener(new FriendSearchEditorActionListener(this));
	    return headerView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public String getUrlPath() {
		return "/Users";
	}
	
	@Override
	public int getItemLayout() {
		return R.layout.user_item;
	}
	
	@Override
	public void bindItem(JSONObject itemObj, View itemLayout, ViewGroup parent){
		// getString throws JSONException for a missing key; the row then keeps what the binder set
		// before the failure and gets no click listener.
		try {
			new ViewBinder(itemLayout)
			.setText(R.id.nicknameTextView, itemObj.getString("nickname"))
			.setAvatar(R.id.avatarView, itemObj.getString("id"));
			itemLayout.setOnClickListener(new OpenUserClickListener(this, itemObj));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean showsFooter() {
		return false;
	}
	
	
}
