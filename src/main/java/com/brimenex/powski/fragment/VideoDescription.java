package com.brimenex.powski.fragment;

import com.brimenex.powski.R;

/**
 * The description screen a continent of the video map opens.
 */
public class VideoDescription extends BaseFragment {

    @Override
    public int getLayout() {
        // The screen is this layout alone; there is no code of its own.
        return R.layout.fragment_video_description;
    }
}
