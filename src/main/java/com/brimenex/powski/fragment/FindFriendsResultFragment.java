/*
 * Lists users who match a search: the query comes from the intent extra search_text and is sent as
 * the text parameter for the /Users path. Rows bind nickname and avatar and open the user through
 * OpenUserResultClickListener.
 */
package com.brimenex.powski.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ViewBinder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFriendsResultFragment extends BaseListFragment {
	
	@Override
	public String getUrlPath() {
		return "/Users";
	}
	
	@Override
	public int getLayout() {
		return R.layout.fragment_list_with_topbar;
	}
	
	@Override
	public Map<String, Object> getRequestParams() {
		// Without a search_text extra the map still holds the key text, mapped to null.
		String queryText = getActivity().getIntent().getStringExtra("search_text");
		HashMap<String,Object> objects = new HashMap<String,Object>();
		objects.put("text", queryText);
		return objects;
	}
	
	@Override
	public int getItemLayout() {
		return R.layout.user_item;
	}
	
	@Override
	public void bindItem(JSONObject itemObj, View itemLayout, ViewGroup parent){
		try {
			new ViewBinder(itemLayout)
			.setText(R.id.nicknameTextView, itemObj.getString("nickname"))
			.setAvatar(R.id.avatarView, itemObj.getString("id"));
			itemLayout.setOnClickListener(new OpenUserResultClickListener(this, itemObj));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean showsFooter() {
		return false;
	}
}
