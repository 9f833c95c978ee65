/*
 * Lists a user's mountains through BaseListFragment. It supplies the item layout and a URL path
 * built from the intent's userId and type extras, and it binds each JSON item to a cover image,
 * name and region. The title comes from the type extra.
 */
package com.brimenex.powski.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimenex.powski.R;
import com.brimenex.powski.view.WebImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMountainListFragment extends BaseListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The intent must carry a type extra. The match is case-sensitive, so only exactly
        // "Favorites" gets the favorites label and any other value gets the skied label.
        String type = getActivity().getIntent().getStringExtra("type");
        if (type.equals("Favorites")){
            getMyActivity().setTitleText(getString(R.string.me_favorite_label));
        }else {
            getMyActivity().setTitleText(getString(R.string.me_skied_label));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getItemLayout() {
        return R.layout.mountain_item;
    }

    @Override
    public String getUrlPath() {
        Intent i = getActivity().getIntent();
        if (i != null) {
            // For example, userId 42 with type Favorites gives /User/42/Favorites.
            return "/User/" + i.getStringExtra("userId") + "/" + getActivity().getIntent().getStringExtra("type");
        }else{
            return "/User/me/" + getActivity().getIntent().getStringExtra("type");
        }
    }

    @Override
    public void bindItem(final JSONObject json, View itemView, ViewGroup parent) {
        WebImageView imageView = (WebImageView) itemView.findViewById(R.id.mountainImageView);
        TextView nameText = (TextView) itemView.findViewById(R.id.mtNameTextView);
        TextView regionText = (TextView) itemView.findViewById(R.id.mtRegionTextView);
        // The click listener receives the whole item JSON, not only the fields shown in the row.
        itemView.setOnClickListener(new MountainItemClickListener(this, json));

        try {
            // The cover value is appended to the API host prefix as a relative path.
            String url = "http://api.skiapp.example/" + json.getString("cover");
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            imageView.setImageWidth(metrics.widthPixels);
            // The image fills the screen width at 0.56 of that width in height. A 1080 px screen
            // gives 604 px, because the cast truncates 604.8.
            imageView.setImageHeight((int) (metrics.widthPixels * 0.56));
            imageView.setURL(url);
            nameText.setText(json.getString("name"));
            // The mt_region format string takes state first, then country.
            regionText.setText(String.format(getString(R.string.mt_region), json.getString("state"), json.getString("country")));

        } catch (JSONException e) {
            // A missing key stops binding at that point: fields set before it keep their new
            // values and later ones are left untouched.
            e.printStackTrace();
        }
    }
}
