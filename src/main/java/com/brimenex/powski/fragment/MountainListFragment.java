/*
 * Mountain list backed by /Mountains, used both for browsing and for search results. When the
 * intent carries search_text, the title shows the query, no search header is added, and the
 * request sends only name. Otherwise a non-focusable search field heads the list, and the request
 * filters by a continent picked from continentButtons by index, defaulting to Asia while the
 * buttons are unset. Each resume adds a layout listener on worldmapContainer, and
 * createContinentButton places buttons inside that container at given coordinates.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenex.powski.R;
import com.brimenex.powski.view.WebImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MountainListFragment extends BaseListFragment{

	@Override
	public int getLayout() {
		return R.layout.mountain_home;
	}
	
	@Override
	public int getItemLayout() {
		return R.layout.mountain_item;
	}
	
	@Override
	public String getUrlPath() {
		return "/Mountains";
	}
	
	@Override
	public String getTitle() {
		Intent i = getActivity().getIntent();
		// search_result_title is a format string that the query fills in.
		if (i.hasExtra("search_text")) {
			return String.format(
					getString(R.string.search_result_title),
					i.getStringExtra("search_text"));
		} else {
			return getString(R.string.tab_item_mountains);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void bindItem(JSONObject itemObj, View itemLayout, ViewGroup parent){
		final WebImageView mountainImageView = (WebImageView) itemLayout.findViewById(R.id.mountainImageView);
		final TextView nameView = (TextView) itemLayout.findViewById(R.id.mtNameTextView);
		final TextView regionTextView = (TextView) itemLayout.findViewById(R.id.mtRegionTextView); 
		itemLayout.setOnClickListener(new MountainItemClickListener(this, itemObj));
		try {
			// Cleared before the new URL is set, so the old image is not shown in the meantime.
			mountainImageView.setImageDrawable(null);
			// The cover field is a path appended to a fixed base URL.
			String coverUrl = "http://api.mountains.example/"+itemObj.getString("cover");
			WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);			  
			DisplayMetrics displayMetrics = new DisplayMetrics();	
			wm.getDefaultDisplay().getMetrics(displayMetrics);
			mountainImageView.setImageWidth(displayMetrics.widthPixels);
			// The image is full screen width by 40% of that width; on a screen 1080 px wide that
			// gives 1080 x 432.
			mountainImageView.setImageHeight((int) (displayMetrics.widthPixels*0.4));	  
			
			mountainImageView.setURL(coverUrl);
			nameView.setText(itemObj.getString("name"));
			// mt_region is formatted with state first, then country.
			regionTextView.setText(String.format(getString(R.string.mt_region),itemObj.getString("state"),itemObj.getString("country")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View createHeaderView() {
		LinearLayout inflateView = null;
		// Search results get no header: null is returned, and BaseListFragment then adds none.
		if(!(getActivity().getIntent()!=null && getActivity().getIntent().hasExtra("search_text"))){
			
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflateView = (LinearLayout) inflater.inflate(R.layout.mountain_list_header,null,false);
			
			EditText searchEditText =  (EditText) inflateView.findViewById(R.id.mountain_search_edit_text);
			searchEditText.setOnClickListener(new SearchClickListener(this));
			searchEditText.setFocusable(false);
		}
	    return inflateView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		View wrapper = getActivity().findViewById(R.id.worldmapContainer);
		if(wrapper!=null){
			// A new ContinentLayoutListener is added on every resume that finds the container.
			wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ContinentLayoutListener(this));
		}
	}
	
	public Button addContinentButton(int continent, float x, float y){
		return createContinentButton(getString(continent),x, y);
	}
	
	public Button createContinentButton(final String text, float x, float y){
		final Button button = new Button(getActivity());
		// setBackground exists only from API 16 (Jelly Bean), so older devices use
		// setBackgroundDrawable.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			button.setBackgroundDrawable(getResources().getDrawable(R.drawable.continent_btn_bg));
		}else{
			button.setBackground(getResources().getDrawable(R.drawable.continent_btn_bg));
		}
		
		// Padding is in pixels and text size in sp.
		button.setPadding(10, 10, 10, 10);
		button.setTextSize(18);
		button.setSelected(false);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		button.setText(text);
		// The container is used without a null check, so it must exist when this runs; setX and
		// setY are applied after addView.
		ViewGroup rl = ((ViewGroup)getActivity().findViewById(R.id.worldmapContainer));
		rl.addView(button,lp);
		button.setX(x);
		button.setY(y);
		button.setOnClickListener(new ContinentClickListener(this));
		return button;
	}
	/**
	 * Index order as getRequestParams maps it: 0 Asia, 1 Europe, 2 Oceania, 3 South America, 4
	 * North America; null until assigned.
	 */
	Button continentButtons[];
	
	@Override
	public Map<String, Object> getRequestParams() {
		HashMap<String,Object> map = new HashMap<String,Object>();
		// Every selected button writes the same key, so with several selected the highest index
		// wins; for example, buttons 1 and 3 selected send South America. If none is selected, no
		// continent is sent, and indexes past 4 add nothing.
		if(continentButtons!=null){
			for(int i=0;i<continentButtons.length;i++){
				if(continentButtons[i].isSelected()){
					switch(i){
					case 0:
						map.put("continent", "Asia");
						break;
					case 1:
						map.put("continent", "Europe");
						break;
					case 2:
						map.put("continent", "Oceania");
						break;
					case 3:
						map.put("continent", "South America");
						break;
					case 4:
						map.put("continent", "North America");
					}
				}
			}
		}else{
			map.put("continent", "Asia");
		}
		
		Intent i = getActivity().getIntent();
		if (i.hasExtra("search_text")) {
			String queryText = i.getStringExtra("search_text");
			// A search drops every other filter, so only name is sent.
			map.clear();
			map.put("name", queryText);
		}
		
		return map;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
