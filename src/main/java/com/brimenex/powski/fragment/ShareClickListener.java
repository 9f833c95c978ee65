/*
 * Starts sharing through the fragment's shareHelper with the host activity, passing false as the
 * second argument.
 */
package com.brimenex.powski.fragment;

import android.view.View;

class ShareClickListener implements android.view.View.OnClickListener {
    final WebViewFragment fragment;

    ShareClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareHelper.share(fragment.getActivity(),
                false);
    }
}
