/*
 * Profile screen for either the signed-in user or another user whose id comes in the intent extra
 * userId. Login and logout broadcasts are received for the whole fragment lifetime, and local
 * user-info updates are received only on the own profile while the view exists. onCreateView wires
 * the row clicks and hides own-profile rows for others, onActivityCreated wires avatar, cover and
 * swipe refresh, and onResume prepares the views and posts a delayed refresh. onRefresh then
 * either shows the logged-out state or fetches /User/<id> into ProfileCallback.
 */
package com.brimenex.powski.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.view.AvatarView;
import com.brimenex.powski.view.WebImageView;

import java.util.HashMap;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
	
	
	/**
	 * Uses the intent's userId extra when there is one and falls back to the session's own id,
	 * including when there is no intent.
	 */
	public String getUserId() {
		String userId = null;
		if (getActivity().getIntent() != null) {
			userId = getActivity().getIntent().getStringExtra("userId");
			if (userId==null) {// me
				userId = UserSession.getInstance().getUserId();
			}
		} else {
			userId = UserSession.getInstance().getUserId();
		}
		return userId;
	}
	
	/**
	 * Own profile means there is no userId extra, which matches the case where getUserId falls
	 * back to the session id.
	 */
	public boolean isOwnProfile() {
		return !(getActivity().getIntent()!=null && getActivity().getIntent().getStringExtra("userId")!=null);
	}

	
	/**
	 * Listens for local ACTION_USER_INFO_UPDATE broadcasts.
	 */
	BroadcastReceiver userInfoReceiver = new RefreshReceiver(this);
	
	/**
	 * Registered on the activity in onCreate and unregistered in onDestroy, so it keeps working
	 * while the view is destroyed and created again.
	 */
	BroadcastReceiver sessionReceiver = new ConditionalRefreshReceiver(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate; getActivity is already set because the fragment is attached
		// before onCreate.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(UserSession.ACTION_LOGIN);
		intentFilter.addAction(UserSession.ACTION_LOGOUT);
		getActivity().registerReceiver(sessionReceiver, intentFilter);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(sessionReceiver);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(userInfoReceiver);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		View imageButton = view.findViewById(R.id.top_bar_notification_btn);
		View friendsView =  view.findViewById(R.id.friendsContainerView);
		View requestRow = view.findViewById(R.id.requestcell);
		View orderRow = view.findViewById(R.id.orderRow);
		imageButton.setOnClickListener(new NotificationsClickListener(this));
		friendsView.setOnClickListener(new FriendsClickListener(this));
		orderRow.setOnClickListener(new OrdersClickListener(this));
		requestRow.setOnClickListener(new RequestsClickListener(this));
		view.findViewById(R.id.findfriendscell).setOnClickListener(new FindFriendClickListener(this));
		
		// Another user's profile hides the notification, settings, find-friends, requests and
		// orders rows, and loads the friendship with that user into FriendshipCallback.
		if(!isOwnProfile()){
			view.findViewById(R.id.top_bar_notification_btn).setVisibility(View.GONE);
			view.findViewById(R.id.settingRow).setVisibility(View.GONE);
			//not own profile
			ApiClient.get("/User/me/friendships/"+getUserId(), new FriendshipCallback(this,view));
			view.findViewById(R.id.findfriendscell).setVisibility(View.GONE);
			view.findViewById(R.id.requestcell).setVisibility(View.GONE);
			orderRow.setVisibility(View.GONE);
		}else{
			// Only the own profile registers for user-info updates.
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(userInfoReceiver ,
	  	    		new IntentFilter(UserSession.ACTION_USER_INFO_UPDATE));				
		}
		return view;
	}
	
	/**
	 * Posts the profile's user id to the friends endpoint, and AddFriendCallback handles the
	 * reply.
	 */
	public void addFriend(){
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("userId", getUserId());
		ApiClient.post("/User/me/friends/", map, new AddFriendCallback(this, getActivity()));
	}
	
	@Override
	public int getLayout() {
		return R.layout.fragment_home;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These views are looked up on the activity and used without null checks, so the ids must
		// be in the activity's hierarchy by now.
		AvatarView avatarView = (AvatarView) getActivity().findViewById(R.id.avatarView);
		WebImageView coverView = (WebImageView) getActivity().findViewById(R.id.cover_imageView);
		avatarView.setOnClickListener(new AvatarClickListener(this, avatarView));
		coverView.setOnClickListener(new CoverClickListener(this, coverView));
		getActivity().findViewById(R.id.settingRow).setOnClickListener(new SettingClickListener(this));
		getSwipeRefreshLayout().setOnRefreshListener(this);
		getActivity().findViewById(R.id.skiedView).setOnClickListener(new MountainsClickListener(this));
		getActivity().findViewById(R.id.trackingView).setOnClickListener(new TracksClickListener(this));
		getActivity().findViewById(R.id.favoriteRow).setOnClickListener(new FavoritesClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		AvatarView avatarView = (AvatarView) getView().findViewById(R.id.avatarView);
		avatarView.forceRefresh=true;
		final WebImageView coverView = (WebImageView) getView().findViewById(R.id.cover_imageView);
		// Until the cover is marked loaded, the avatar is cleared and the cover is sized to the
		// screen width and its layout height, with a bundled placeholder.
		if (!coverLoaded) {
			avatarView.setUserID(null);
		
			WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(displayMetrics);
			coverView.setImageWidth(displayMetrics.widthPixels);
			coverView.setImageHeight(coverView.getLayoutParams().height);
			coverView.setPlaceholder(BitmapFactory.decodeResource(getResources(),
					R.drawable.demo));
		}

		// A logged-out own profile shows the not-logged-in text and makes the nickname open login.
		if (!UserSession.getInstance().isLoggedIn()) {
			if(isOwnProfile()){
				getMyActivity().setText(R.id.nicknameTextView, getString(R.string.me_not_login));
				getView().findViewById(R.id.nicknameTextView).setOnClickListener(new LoginClickListener(this));
			}
		}
		
		// && binds tighter than ||, so this reads as (cover not loaded and logged in) or another
		// user's profile. For example, a logged-out own profile posts no refresh, while another
		// user's profile always does, 200 ms later.
		if(!coverLoaded && UserSession.getInstance().isLoggedIn() || !isOwnProfile()){
			new Handler().postDelayed(new HomeRefreshRunnable(this), 200);
		}
		
	}
	
	/**
	 * Read in onResume to gate the first-time cover setup and the automatic refresh.
	 */
	boolean coverLoaded = false;
	
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {		
		// Does nothing without a view, which can happen when the delayed refresh runs after the
		// view is gone.
		if (getView()!=null) {
			
			final View nicknameView = getView().findViewById(R.id.nicknameTextView);
			final AvatarView avatarView = (AvatarView) getView().findViewById(R.id.avatarView);
			final WebImageView coverView = (WebImageView) getView().findViewById(R.id.cover_imageView);
			
			if (isOwnProfile()) {//own profile
				// Logged-out own profile: stops the spinner, resets avatar, text and cover, and
				// skips the request.
				if (!UserSession.getInstance().isLoggedIn()) {
					getSwipeRefreshLayout().setRefreshing(false);
					avatarView.setUserID(null);
					getMyActivity().setText(R.id.nicknameTextView, getString(R.string.me_not_login));
					nicknameView.setOnClickListener(new LoginClickListener(this));
					coverView.setPlaceholder(BitmapFactory.decodeResource(getResources(),
							R.drawable.demo));
					return;
				}else{
					// Removes the login click that a logged-out state left on the nickname.
					nicknameView.setOnClickListener(null);
				}
			}
			
			

			// For another user's profile this request runs whether or not anyone is logged in;
			// ProfileCallback gets the cover and avatar views to fill.
			ApiClient.get("/User/"+getUserId(), new ProfileCallback(this, coverView, avatarView));
		}
		
		
	}
}
