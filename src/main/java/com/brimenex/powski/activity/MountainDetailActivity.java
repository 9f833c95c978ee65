/*
 * Shows one mountain's details. onCreate hides the scroll view, shows a loading indicator and asks
 * ApiClient for the mountain named by the "mountainId" extra, passing a MountainDetailCallback.
 * bindMountain fills the name, photo slider, forecast row, map marker, detail rows, address, star
 * rating, latest review and shortened description from the mountain JSON, then setupUserActions
 * wires the favorite and skied buttons. Each lifecycle method forwards its own name to the
 * MapController so the embedded map follows the activity. A result arriving with requestCodeEdit
 * runs loadMountain again.
 */
package com.brimenex.powski.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.common.UserSession;
import com.brimenex.powski.common.ViewBinder;
import com.brimenex.powski.view.AvatarView;
import com.brimenex.powski.view.MapController;
import com.brimenex.powski.view.Slider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MountainDetailActivity extends BaseActivity {

    /**
     * Checked by loadMountain; a request is sent only while this is false.
     */
    boolean loaded =false;
    String mountainId;
    /**
     * Request code that makes onActivityResult reload the mountain.
     */
    static int requestCodeEdit = 111 ;

    /**
     * A single listener instance, shared by the favorite and skied buttons in setupUserActions.
     */
    private View.OnClickListener favoriteListener = new FavoriteToggleListener(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mountain_detail);
        // The content stays hidden at first while showLoading covers the wait for the request.
        findViewById(R.id.scrollView).setVisibility(View.GONE);

        showLoading();
        loadMountain();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onResume");
    }
    @Override
    protected void onStart() {
        super.onStart();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onStart");
    }
    @Override
    public void onPause() {
        super.onPause();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onPause");
    }
    @Override
    protected void onStop() {
        super.onStop();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onStop");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MapController) findViewById(R.id.mapView)).dispatchLifecycle("onDestroy");
    }

    public void loadMountain(){
        // The extra is read again on every call, so a reload after an edit uses the same id; a
        // missing extra yields null and the path "/Mountains/null".
        mountainId = getIntent().getStringExtra("mountainId");
        if (!loaded){
            // The path is "/Mountains/" plus the id, e.g. id 42 gives "/Mountains/42".
            ApiClient.get("/Mountains/" + mountainId, new MountainDetailCallback(this,this));
        }
    }
    /**
     * Fills the screen from the mountain JSON; a missing required key (name, gallery, location,
     * the detail fields) throws and stops binding there, so setupUserActions at the end is not
     * reached. Forecast errors are caught locally instead.
     */
    void bindMountain(JSONObject mountain) throws JSONException {
        TextView mountainName =(TextView)findViewById(R.id.mountainNameTextView);


        // The listener gets the whole mountain object, while mtDescTextView below holds at most
        // 200 characters of the overview.
        findViewById(R.id.readAllDescBtn).setOnClickListener(new ReadAllDescClickListener(this, mountain));

        mountainName.setText(mountain.getString("name"));

        JSONArray photoUrls = mountain.getJSONArray("gallery");
        // The slider is configured only when the gallery has entries; an empty array leaves it
        // untouched.
        if (photoUrls.length()>0){
            Slider slider = (Slider)findViewById(R.id.slider);
            ImageUrlProvider imageProvider = new ImageUrlProvider(this, photoUrls);

            slider.setImageProvider(imageProvider);
            slider.setIndicatorContainer((ViewGroup)findViewById(R.id.viewGroup));
        }

        if (mountain.has("forecast")){
            try {
                // Each forecast entry inflates one weather_item row appended to
                // weatherItemContainer; a JSONException on any entry ends the loop, but the rows
                // already added stay.
                JSONArray forecast = mountain.getJSONArray("forecast");
                for (int i=0; i< forecast.length(); i++){
                    LayoutInflater inflater = (LayoutInflater) this
                            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent and attachToRoot false, so the row is attached
                    // only by the addView call below.
                    LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.weather_item, null,false);
                    ViewBinder vb =new ViewBinder(itemLayout);

                    vb
                            .setImage(R.id.weatherImageView, forecast.getJSONObject(i).getString("iconUrl"))
                            .setText(R.id.weatherSnowTextView, forecast.getJSONObject(i).getString("snow"))
                            .setText(R.id.weatherTempTextView, forecast.getJSONObject(i).getString("temperature"))
                            .setDate(R.id.weatherDateTextView, "EEE", forecast.getJSONObject(i).getLong("date"));
                    ViewGroup con = (ViewGroup)findViewById(R.id.weatherItemContainer);
                    con.addView(itemLayout);
                }
            }catch (JSONException e){
                // ignore malformed forecast data
            }
        }


        MapController mapController = (MapController)findViewById(R.id.mapView);
        // Only the latitude and longitude of this Location are used, to place a marker labelled
        // with the mountain name.
        Location location = new Location("powski");
        location.setLatitude(mountain.getJSONObject("location").getDouble("lat"));
        location.setLongitude(mountain.getJSONObject("location").getDouble("lng"));
        mapController.addNamedMarker(mountain.getString("name"), location);


        View detailLink = findViewById(R.id.addressTextView);
        // The address text view doubles as a tap target; its listener holds the mountain JSON.
        detailLink.setOnClickListener(new MapClickListener(this, mountain));


        findViewById(R.id.reviewBtn).setOnClickListener(new ReviewFormClickListener(this));
        findViewById(R.id.allReviews).setOnClickListener(new ReviewListClickListener(this));


        // Each addDetailItem call appends one row, so rows appear in the order of these calls.
        addDetailItem(R.string.mt_trail_num, mountain.getString("trailTotal"));
        addDetailItem(R.string.mt_lift_num, mountain.getString("liftTotal"));
        // A snowfall of 0 shows "N/A"; otherwise the mt_centimeter format is filled with the raw
        // value, e.g. 150 gives that format with "150".
        if (mountain.getInt("avgSnowFall") == 0){
            addDetailItem(R.string.mt_snowfall, "N/A");
        }else{
            addDetailItem(R.string.mt_snowfall, String.format(getString(R.string.mt_centimeter), mountain.getString("avgSnowFall")));
        }

        addDetailItem(R.string.mt_vertical, String.format(getString(R.string.mt_meter), mountain.getString("vertical")));
        addDetailItem(R.string.mt_low_altitude, String.format(getString(R.string.mt_meter), mountain.getString("base")));
        addDetailItem(R.string.mt_high_altitude, String.format(getString(R.string.mt_meter), mountain.getString("summit")));

        addDetailItem(R.string.mt_phone, mountain.getString("phoneNumber"));
        addDetailItem(R.string.mt_website, mountain.getString("website"));

        // The mt_address format receives address, state and country in that order.
        setViewText(R.id.addressTextView, String.format(getString(R.string.mt_address),
                mountain.getString("address"),
                mountain.getString("state"),
                mountain.getString("country")));

        // Stars up to the rating are colored: a rating of 3 fills stars 1 to 3 and leaves 4 and 5;
        // 0 or less fills none, and above 5 fills all five.
        int ratingCount = mountain.getInt("rating");
        if (ratingCount>=1) {
            findViewById(R.id.rating_star_1).setBackgroundColor(getResources().getColor(R.color.main_color));
        }
        if (ratingCount>=2) {
            findViewById(R.id.rating_star_2).setBackgroundColor(getResources().getColor(R.color.main_color));
        }
        if (ratingCount>=3) {
            findViewById(R.id.rating_star_3).setBackgroundColor(getResources().getColor(R.color.main_color));
        }
        if (ratingCount>=4) {
            findViewById(R.id.rating_star_4).setBackgroundColor(getResources().getColor(R.color.main_color));
        }
        if (ratingCount>=5) {
            findViewById(R.id.rating_star_5).setBackgroundColor(getResources().getColor(R.color.main_color));
        }

        setViewText(R.id.mountainReviewTextView, String.format(getString(R.string.mt_review_count),
                mountain.getInt("reviewCount")));


        AvatarView avatar = (AvatarView) findViewById(R.id.avatarView);
        JSONObject lastReview;
        // isNull is true both for a missing key and for JSON null, so either case hides the
        // last-review container.
        if (!mountain.isNull("review"))
        {
            lastReview = mountain.getJSONObject("review");
            avatar.setUserID(lastReview.getString("userId"));

            setViewText(R.id.reviewContentTextView, lastReview.getString("content"));
            setViewText(R.id.reviewNickNameTextView, lastReview.getString("nickname"));
        }
        else
        {
            // hide the review container
            findViewById(R.id.lastReviewContainer).setVisibility(View.GONE);

        }

        // HTML in the overview becomes plain text before cutting, so tags don't count toward the
        // limit; a 350-character text shows its first 200 characters.
        String desc = Html.fromHtml(mountain.getString("overview")).toString();
        if (desc!=null && desc.length()>200)
        {
            setViewText(R.id.mtDescTextView, desc.substring(0, 200));
        }
        else
        {
            setViewText(R.id.mtDescTextView, desc);
        }




        // Runs last, only after every required field above was read.
        setupUserActions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reload when the request code matches.
        if (requestCode==requestCodeEdit){
            loadMountain();
        }
    }

    private void setupUserActions(){
        findViewById(R.id.favoriteBtn).setOnClickListener(favoriteListener);
        findViewById(R.id.skiedBtn).setOnClickListener(favoriteListener);

        // Only a logged-in user's favorite and skied state is fetched; otherwise the buttons keep
        // their layout state.
        if (UserSession.getInstance().isLoggedIn()){
            ApiClient.get("/User/me/Favorites/" + mountainId, new FavoriteCallback(this, this) );
            ApiClient.get("/User/me/Mountains/" + mountainId, new SkiedCallback(this, this) );
        }
    }

    /**
     * Inflates one detail_item_list row with the title from a string resource and the value as
     * given, then appends it to detailItemsContainer.
     */
    public void addDetailItem(int nameResId, String value){
        ViewGroup con =(ViewGroup)findViewById(R.id.detailItemsContainer);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View itemLayout = inflater.inflate(R.layout.detail_item_list, null, false);
        TextView title = (TextView)itemLayout.findViewById(R.id.itemTitleTextView);
        TextView detail = (TextView)itemLayout.findViewById(R.id.itemDetailTextView);

        title.setText(getString(nameResId));
        detail.setText(value);

        con.addView(itemLayout);
    }

}
