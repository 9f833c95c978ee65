package com.brimenex.powski.fragment;

import android.view.View;

class ShareClickListener implements android.view.View.OnClickListener {
    final WebViewFragment f;

    ShareClickListener(WebViewFragment fragment) {
        f = fragment;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the fragment's shareHelper with false as the second argument.
        f.shareHelper.share(f.getActivity(),
                false);
    }
}
