/*
 * Switches the host window in and out of fullscreen when the chrome client reports a change.
 * Entering sets FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON and dims the system bars; leaving clears
 * both flags and restores normal system UI.
 */
package com.brimenex.powski.fragment;

import android.view.View;
import android.view.WindowManager;

import com.brimenex.powski.view.FullscreenChromeClient;

class FullscreenToggleListener implements FullscreenChromeClient.FullscreenListener {
    final WebViewFragment fragment;

    FullscreenToggleListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullscreenToggled(boolean value) {
        if (value) {


            // hide status bar
            WindowManager.LayoutParams attrs = fragment.getActivity().getWindow()
                    .getAttributes();
            // The flags are OR-ed into the window's current attributes so that other flags
            // survive, and setAttributes must then be called for the change to take effect.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.getActivity().getWindow().setAttributes(attrs);
            // The low-profile flag needs Ice Cream Sandwich or later; older devices rely on the
            // window flag alone.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                fragment.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }

        } else {

            // show status bar
            WindowManager.LayoutParams attrs = fragment.getActivity().getWindow()
                    .getAttributes();
            // Masks off only these two bits and leaves any other window flags as they were.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.getActivity().getWindow().setAttributes(attrs);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears low profile and any other system
                // UI flags on the decor view.
                fragment.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        }
    }
}
