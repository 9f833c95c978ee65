/*
 * Search entry screen: on resume it schedules the keyboard for the top bar field, applies an
 * optional hint from the intent, and attaches editor and text listeners. startSearch opens
 * WrapperActivity with the query, taking the result fragment class from the caller's intent or
 * falling back to FindFriendsResultFragment.
 */
package com.brimenex.powski.fragment;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.brimenex.powski.R;
import com.brimenex.powski.activity.WrapperActivity;

public class SearchInputFragment extends BaseFragment {
	
	public SearchInputFragment() {
		super();
	}
	
	@Override
	public int getLayout() {
		return R.layout.fragment_search_input;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EditText searchEditText = ((EditText) getView().findViewById(R.id.top_bar_search_text));
		// ShowKeyboardRunnable runs 500 ms later through the field's message queue.
		searchEditText.postDelayed(new ShowKeyboardRunnable(this, searchEditText), 500);
		Intent i = getMyActivity().getIntent();
		if(i!=null && i.hasExtra("hint_text")){
			searchEditText.setHint(i.getStringExtra("hint_text"));
		}
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this,searchEditText));
	}
	
	
	final void startSearch(String queryText) {
		// An empty query only shows a toast and starts no activity; text made only of spaces is
		// not empty, so it goes through.
		if(queryText.isEmpty()){
			Toast.makeText(getActivity(), R.string.empty_search_keywords,Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent(getMyActivity(), WrapperActivity.class);
			Intent i = getMyActivity().getIntent();
			// A result fragment chosen by the caller is also shown with the top bar hidden, while
			// the default friend results keep the bar.
			if(i!=null && i.hasExtra("result_fragment_class_name")){
				String cName = i.getStringExtra("result_fragment_class_name");
				intent.putExtra("fragment_class_name",cName);
				intent.putExtra("hide_top_bar",true);
			}else{
				String fragmentClassName = FindFriendsResultFragment.class.getName();
				intent.putExtra("fragment_class_name", fragmentClassName);
			}
			intent.putExtra("search_text", queryText);
			startActivity(intent);
		}
	}
}
