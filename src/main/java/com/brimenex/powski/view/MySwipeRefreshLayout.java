/*
 * Swipe-to-refresh layout whose pull gesture checks a chosen target view, not the direct child, to
 * decide whether content can still scroll up. The refresh starts only when that target is at its
 * top.
 */
package com.brimenex.powski.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class MySwipeRefreshLayout extends SwipeRefreshLayout{

    View targetView = null;
    private ScrollView scrollView;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetView(View target) {
        targetView = target;
    }

    @Override
    public boolean canChildScrollUp() {
        // With no target the content counts as being at the top, so a pull always starts a
        // refresh.
        if (targetView != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (targetView instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) targetView;

                    // A list can scroll up if it is past its first item or if its first child sits
                    // above the top padding, for example a top of -12 against a padding of 0.
                    return absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                            .getTop() < absListView.getPaddingTop());
                } else {
                    return targetView.getScrollY() > 0;
                }
            } else {
                // Direction -1 means upward.
                return ViewCompat.canScrollVertically(targetView, -1);
            }
        }

        return false;
    }
}
