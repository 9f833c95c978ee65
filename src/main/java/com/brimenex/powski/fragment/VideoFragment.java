/*
 * Shows the mountain_home layout and places clickable name labels over the activity's
 * worldmapContainer at absolute x/y positions, handing the layout pass to
 * VideoContinentLayoutListener. Every label uses this fragment as its click handler, which asks
 * the parent container to show a VideoDescription, passing true. This fragment must therefore be
 * hosted inside a BaseContainerFragment.
 */
package com.brimenex.powski.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenex.powski.R;

public class VideoFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mountain_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The container is looked up in the activity, not in this fragment's own view. The layout
        // listener is added once per view, so a resume adds no second set of markers.
        View continentContainer = getActivity().findViewById(R.id.worldmapContainer);

        continentContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new VideoContinentLayoutListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Each call adds one padded TextView on the light background color and appends it to the
     * container, so labels accumulate with every call.
     */
    public void addMarker(String name, float x, float y) {
        TextView textView = new TextView(getActivity());
        textView.setBackgroundColor(getResources().getColor(R.color.light_bg_color));
        textView.setPadding(10, 10, 10, 10);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setText(name);
        textView.setOnClickListener(this);

        // The label goes into the activity's container, not into a view owned by this fragment.
        ViewGroup contentParent = (ViewGroup) getActivity().findViewById(R.id.worldmapContainer);
        contentParent.addView(textView, params);
        // setX and setY set the label's visual position relative to its parent, whatever the
        // LayoutParams put it at. For example, x 120 puts its left edge 120 px from the
        // container's left.
        textView.setX(x);
        textView.setY(y);

    }

    @Override
    public void onClick(View v) {
        ((BaseContainerFragment) getParentFragment()).replaceFragment(new VideoDescription(), true);
    }



}
